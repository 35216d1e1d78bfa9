/*
 * Shows super categories as expandable groups and their subcategories as checkable children,
 * backed by a set of selected subcategory ids. That set is the same object the caller passed in,
 * so every click changes the caller's selection directly. A click adds or removes the child's id,
 * emits the new selection size on the selection observable and calls notifyDataSetChanged so each
 * group's selected count is redrawn. Group positions index into superCategories, a list copied
 * once from the static super_categories map.
 */
package dk.obmenex.jobindex.site;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.CategoryData;
import dk.obmenex.jobindex.data.SubCategory;
import dk.obmenex.jobindex.data.SuperCategory;
import dk.obmenex.jobindex.databinding.ExpandableCategoryEntryBinding;
import dk.obmenex.jobindex.databinding.ExpandableCategoryGroupBinding;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ExpandableCategoryAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final Set<Integer> selectedCategories;
    private final List<SuperCategory> superCategories;
    private final CategoryData categoryData;

    /**
     * A PublishSubject, so a subscriber only receives counts from clicks made after it subscribes.
     */
    private PublishSubject<Integer> selectionChange;

    public Observable<Integer> getSelectionChangeObservable() {
        return selectionChange;
    }

    /**
     * Expands each group holding at least one selected subcategory; i counts groups in the map's
     * iteration order, the order the constructor copied into superCategories, so it matches the
     * group position. The break stops at the first match, since one is enough to expand the group.
     */
    public void expandSelectedGroups(ExpandableListView lv) {
        int i = 0;

        for (SuperCategory cat : CategoryData.super_categories.values()) {
            for (SubCategory sub : cat.getSubcategories()) {
                if (selectedCategories.contains(sub.getId())) {
                    lv.expandGroup(i);
                    break;
                }
            }

            i++;
        }
    }


    public ExpandableCategoryAdapter(LayoutInflater inflater, Set<Integer> selectedCategories, CategoryData categoryData) {
        this.selectionChange = PublishSubject.create();
        this.inflater = inflater;
        this.selectedCategories = selectedCategories;
        this.categoryData = categoryData;
        // Copies the map's values into a list so groups can be reached by position.
        this.superCategories = new ArrayList<>(CategoryData.super_categories.values());
    }


    @Override
    public int getGroupCount() {
        return CategoryData.super_categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return superCategories.get(groupPosition).getSubcategories().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.superCategories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.superCategories.get(groupPosition).getSubcategories().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        SuperCategory cat = (SuperCategory) getGroup(groupPosition);
        return cat.getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        SubCategory cat = (SubCategory) getChild(groupPosition, childPosition);
        return cat.getId();
    }

    /**
     * True because group and child ids are the categories' own ids rather than positions.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Looks up the super category by id in the static map and counts its subcategories that are in
     * the selected set; for example, subcategories 4, 5 and 6 with 5 and 6 selected gives 2.
     */
    private int getSelectedChildrenCount(int supercatId) {
        int i = 0;

        for (SubCategory sub : CategoryData.super_categories.get(supercatId).getSubcategories())
            if (this.selectedCategories.contains(sub.getId()))
                i++;

        return i;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        SuperCategory cat = (SuperCategory) getGroup(groupPosition);
        ExpandableCategoryGroupBinding binding = null;
        // A new group view keeps its binding as the view tag, so a recycled convertView can return
        // it without inflating again.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.expandable_category_group, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ExpandableCategoryGroupBinding) convertView.getTag();
        }
        binding.setSupercat(cat);
        binding.setSelected(getSelectedChildrenCount(cat.getId()));

        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final SubCategory category = (SubCategory) getChild(groupPosition, childPosition);

        ExpandableCategoryEntryBinding binding = null;
        if (convertView == null) {
            binding = ExpandableCategoryEntryBinding.inflate(inflater, parent, false);
        } else {
            // A recycled child view already carries its binding, which DataBindingUtil finds.
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.setSubcat(category);
        binding.setIsSelected(selectedCategories.contains(category.getId()));

        ExpandableCategoryEntryBinding finalBinding = binding;
        // The toggle is decided by the checkbox's current checked state, not by the set, and then
        // both the shared set and the bound flag are changed to match.
        binding.getRoot().setOnClickListener(v -> {
            if(finalBinding.checkedView.isChecked()) {
                selectedCategories.remove(category.getId());
                finalBinding.setIsSelected(false);
            } else {
                selectedCategories.add(category.getId());
                finalBinding.setIsSelected(true);
            }
            // For example, with {3, 7} selected, clicking unselected child 9 adds it and emits 3;
            // notifyDataSetChanged then rebinds the group views so their counts follow.
            selectionChange.onNext(selectedCategories.size());
            notifyDataSetChanged();
        });

        binding.executePendingBindings();

        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
