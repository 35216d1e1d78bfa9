/*
 * Keeps category lookup tables in static fields shared across the process;
 * SiteState.updateCategories fills them, and instances hold nothing of their own.
 */
package dk.obmenex.jobindex.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class CategoryData implements Serializable {
    public static LinkedHashMap<Integer, SuperCategory> super_categories;
    public static HashMap<Integer, SubCategory> sub_categories;

    public static void updateData(CategoryData newData) {
        super_categories = CategoryData.super_categories;
        sub_categories = CategoryData.sub_categories;
    }
}
