/*
 * Concrete binding for the saved-search list item. Each setter stores a value, sets one dirty bit
 * and asks for a rebind; executeBindings later reads the bits and updates only the views whose
 * inputs changed. Bit 0x1 tracks hasJobagent, 0x2 tracks name and 0x4 tracks description, while
 * 0x8 marks a full refresh and is part of every mask tested in executeBindings. hasJobagent drives
 * the tint and alpha of the job-agent icon, name fills one text view, and description fills
 * another as bullet lines that are hidden when the list is empty.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ListItemSavedSearchBindingImpl extends ListItemSavedSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The edit icon is located by its resource id and placed in slot 4 of the bindings array;
     * sIncludes is null because this layout includes no other layouts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_edit_jobagent, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the name text; mboundView2 below receives the description.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ListItemSavedSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the root view; the private constructor then
        // casts and distributes its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemSavedSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Views taken from slots 0 to 3 have their tags cleared once captured; the edit icon in
        // slot 4, located by id, is left untouched.
        this.actionJobagent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ends by marking everything dirty, so the first executeBindings fills every view even if
        // no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 on its own satisfies the 0x9, 0xa and 0xc checks in
                // executeBindings, so all three view groups are refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not listed here returns false, so a caller can tell the variable does not belong
        // to this layout; each id matches the one its setter passes to notifyPropertyChanged.
        if (19 == variableId) {
            // The cast to boolean unboxes, so passing a null variable for this id throws a
            // NullPointerException.
            setHasJobagent((boolean) variable);
        }
        else if (46 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setDescription((java.util.List<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasJobagent(boolean HasJobagent) {
        this.mHasJobagent = HasJobagent;
        // The flag update is locked because executeBindings copies and clears mDirtyFlags under
        // the same monitor.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.util.List<java.lang.String> Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (zero local fields were passed to the constructor), so
        // a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // binding sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field declarations
        boolean hasJobagent = mHasJobagent;
        java.lang.String name = mName;
        java.util.List<java.lang.String> description = mDescription;
        java.lang.String myjobJavaUtilListDescription0JavaLangString = null;
        float hasJobagentF10Float = 0f;
        java.lang.String myjobJavaUtilListDescription2Inttext = null;
        int myjobJavaUtilListDescriptionIsEmptyViewGONEViewVISIBLE = 0;
        boolean descriptionIsNotEmpty = false;
        int androidColorBlackColorSecondaryHasJobagent3 = 0;

        // Entered when hasJobagent changed (0x1) or on a full refresh (0x8). For example, false
        // gives alpha 0.2 and a black tint, and true gives alpha 1 and the secondary color.
        if ((dirtyFlags & 0x9L) != 0) {
                if ((dirtyFlags & 0x9L) != 0) {
                    if(hasJobagent) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
            }

            // read hasJobagent ? 1f : 0.2f
            hasJobagentF10Float = ((hasJobagent) ? (1f) : (0.2f));
            // read hasJobagent ? @color/secondary : @android:color/black
            androidColorBlackColorSecondaryHasJobagent3 = ((hasJobagent) ? (getColorFromResource(actionJobagent, R.color.secondary)) : (getColorFromResource(actionJobagent, android.R.color.black)));
        }
        // Entered when description changed (0x4) or on a full refresh. For example, the list ["A",
        // "B"] joins to "A<br>• B" and then gains a leading bullet, giving "• A<br>• B", which
        // shows as two bullet lines.
        if ((dirtyFlags & 0xcL) != 0) {

            // description as an HTML bullet list
            myjobJavaUtilListDescription2Inttext = description == null ? "" : android.text.TextUtils.join("<br>\u2022 ", description);
            // A null or empty list leaves the text as a lone bullet, so the visibility set below
            // hides the view instead.
            descriptionIsNotEmpty = description != null && description.size() > 0;
            myjobJavaUtilListDescription0JavaLangString = ("\u2022 "+myjobJavaUtilListDescription2Inttext);
            if((dirtyFlags & 0xcL) != 0) {
                if(descriptionIsNotEmpty) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

                myjobJavaUtilListDescriptionIsEmptyViewGONEViewVISIBLE = ((descriptionIsNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // On builds below API 21 the tint call is skipped, and below API 11 the alpha call is
            // skipped, so the icon keeps its layout values for those properties.
            if (getBuildSdkInt() >= 21) {
                this.actionJobagent.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidColorBlackColorSecondaryHasJobagent3));
            }
            if (getBuildSdkInt() >= 11) {
                this.actionJobagent.setAlpha(hasJobagentF10Float);
            }
        }
        // Mask 0xa: the name changed, or a full refresh is due.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The text is parsed as HTML on every bind, so markup characters inside description
            // entries are interpreted rather than shown literally.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, android.text.Html.fromHtml(myjobJavaUtilListDescription0JavaLangString));
            this.mboundView2.setVisibility(myjobJavaUtilListDescriptionIsEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
