/*
 * Applies the two Boolean variables of the message item to its views. isCompact chooses the arrow
 * icon in mboundView3 and the text colour and line limit of messageContent, while enableCompact
 * shows or hides toggleCompact. Setters record a dirty bit and request a rebind, and
 * executeBindings applies only the groups whose bits are set. No observed objects are registered,
 * so onFieldChange always returns false.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class FragmentCvContactThreadItemBindingImpl extends FragmentCvContactThreadItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 8 are found by id and slots 0 to 3 are the bound views, so 9 slots are mapped.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sender_photo, 4);
        sViewsWithIds.put(R.id.message_sender, 5);
        sViewsWithIds.put(R.id.message_date, 6);
        sViewsWithIds.put(R.id.type_message, 7);
        sViewsWithIds.put(R.id.sender_company_name, 8);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;

    /**
     * Bits: 0x1 isCompact, 0x2 enableCompact, 0x4 everything; higher bits exist only in the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentCvContactThreadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCvContactThreadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, since neither variable is an observable object.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.cvContactItem.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageContent.setTag(null);
        this.toggleCompact.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both apply masks, 0x5 and 0x6, contain 0x4, so this single bit refreshes every
                // bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 goes to setIsCompact and 11 to setEnableCompact; any other id returns false, and a
        // value that is not a Boolean fails the cast.
        if (25 == variableId) {
            setIsCompact((Boolean) variable);
        }
        else if (11 == variableId) {
            setEnableCompact((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCompact(@Nullable Boolean IsCompact) {
        // Value first, then the dirty bit, then notification and the rebind request, so the
        // scheduled pass sees the new value; setEnableCompact follows the same order.
        this.mIsCompact = IsCompact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setEnableCompact(@Nullable Boolean EnableCompact) {
        this.mEnableCompact = EnableCompact;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock so changes made during the pass schedule
            // another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isCompact = mIsCompact;
        java.lang.Boolean enableCompact = mEnableCompact;
        android.graphics.drawable.Drawable isCompactMboundView3AndroidDrawableBaselineExpandMoreBlack24MboundView3AndroidDrawableIcArrowUp = null;
        int enableCompactViewVISIBLEViewGONE = 0;
        int isCompactMessageContentAndroidColorBlack60MessageContentAndroidColorDeepblue100 = 0;
        int isCompactInt1Int9999 = 0;
        boolean enableCompactBooleanTrueEnableCompactBooleanFalse = false;
        boolean isCompactBooleanTrueIsCompactBooleanFalse = false;

        // Example: isCompact true gives the baseline_expand_more_black_24 icon, black60 text and
        // one line; false or null gives ic_arrow_up, deepblue100 text and a limit of 9999 lines.
        if ((dirtyFlags & 0x5L) != 0) {



                // read ViewDataBinding.safeUnbox(isCompact)
                isCompactBooleanTrueIsCompactBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isCompact);
            if((dirtyFlags & 0x5L) != 0) {
                // These bits record which side was taken for this pass only and are discarded when
                // the method returns.
                if(isCompactBooleanTrueIsCompactBooleanFalse) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read ViewDataBinding.safeUnbox(isCompact) ? @drawable/baseline_expand_more_black_24 : @drawable/ic_arrow_up
                isCompactMboundView3AndroidDrawableBaselineExpandMoreBlack24MboundView3AndroidDrawableIcArrowUp = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), ((isCompactBooleanTrueIsCompactBooleanFalse) ? (dk.obmenex.jobindex.R.drawable.baseline_expand_more_black_24) : (dk.obmenex.jobindex.R.drawable.ic_arrow_up)));
                // read isCompact ? @color/black60 : @color/deepblue100
                isCompactMessageContentAndroidColorBlack60MessageContentAndroidColorDeepblue100 = ((isCompactBooleanTrueIsCompactBooleanFalse) ? (getColorFromResource(messageContent, R.color.black60)) : (getColorFromResource(messageContent, R.color.deepblue100)));
                // read isCompact ? 1 : 9999
                isCompactInt1Int9999 = ((isCompactBooleanTrueIsCompactBooleanFalse) ? (1) : (9999));
        }
        // A null enableCompact unboxes to false, so toggleCompact is set to GONE.
        if ((dirtyFlags & 0x6L) != 0) {



                // read ViewDataBinding.safeUnbox(enableCompact)
                enableCompactBooleanTrueEnableCompactBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(enableCompact);
            if((dirtyFlags & 0x6L) != 0) {
                if(enableCompactBooleanTrueEnableCompactBooleanFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read enableCompact ? View.VISIBLE : View.GONE
                enableCompactViewVISIBLEViewGONE = ((enableCompactBooleanTrueEnableCompactBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The apply masks equal the compute masks, so each view gets only values from a block that
        // actually ran.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, isCompactMboundView3AndroidDrawableBaselineExpandMoreBlack24MboundView3AndroidDrawableIcArrowUp);
            this.messageContent.setTextColor(isCompactMessageContentAndroidColorBlack60MessageContentAndroidColorDeepblue100);
            this.messageContent.setMaxLines(isCompactInt1Int9999);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.toggleCompact.setVisibility(enableCompactViewVISIBLEViewGONE);
        }
    }
}
