/*
 * A top-level category with its own sub-categories; the id defaults to -1 and the texts to empty
 * strings, while the list stays null unless set.
 */
package dk.obmenex.jobindex.data;

import java.io.Serializable;
import java.util.List;

public class SuperCategory extends Category implements Serializable {
    private int supid = -1;
    private String name = "";
    private String description = "";
    private List<SubCategory> subs;

    public int getId() {
        return supid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<SubCategory> getSubcategories() {
        return subs;
    }
}
