/*
 * Fields of the startup reply read by SiteState.finishInitialization; session defaults to false,
 * so a reply without it counts as not logged in.
 */
package dk.obmenex.jobindex.data;

import dk.obmenex.jobindex.model.Policy;

import java.util.List;

public class StartupResult {
    public User user;
    public String cookie;
    public OptionsResult options;
    public FeatureFlagsResult feature_flags;
    public String obsolete = null;
    public boolean session = false;
    public List<GeoAreaStartupResult> geoareas;
    public Styles styles;
    public Policy cookie_terms;
}
