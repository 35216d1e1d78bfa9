/*
 * A sub-category with an id, name and description; the id stays -1 unless deserialization sets it.
 */
package dk.obmenex.jobindex.data;

import java.io.Serializable;

public class SubCategory extends Category implements Serializable {
    private int subid = -1;
    private String name;
    private String description;

    public int getId() {
        return subid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

}
