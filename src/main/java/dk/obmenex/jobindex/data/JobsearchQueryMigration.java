/*
 * Result of migrating a saved search: whether a migration took place, the resulting query, and
 * company names under integer keys.
 */
package dk.obmenex.jobindex.data;

import java.util.HashMap;

public class JobsearchQueryMigration {
    public boolean is_migrated;
    public JobsearchQuery query;
    public Metadata metadata;

    public static class Metadata {
        public HashMap<Integer, String> companynames;
    }
}
