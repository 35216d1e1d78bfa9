/*
 * Shows a Jobsearch as a list: an optional description header at position 0, one row per loaded
 * item, and an optional trailing loading row. setData subscribes to the result's update stream.
 * STARTED adds the loading row, SUCCESSFUL applies an incremental insert or a full refresh, and
 * FAILURE removes the row only once every item is loaded. Binding a row near the end asks the
 * result for more items. User actions are exposed as PublishSubjects fed by RxBinding click
 * streams: row selection, long clicks, header clicks, jobagent toggles, rating clicks and quick
 * apply. The selection is kept both as an item index and a tid, so it can be found again after
 * reloads and state restore.
 */
package dk.obmenex.jobindex.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import dk.obmenex.jobindex.FeatureFlagType;
import dk.obmenex.jobindex.FeatureFlags;
import dk.obmenex.jobindex.ImageCache;
import dk.obmenex.jobindex.Irrelevant;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.data.TravelTimeMode;
import dk.obmenex.jobindex.databinding.ListItemSearchResultHeaderBinding;
import dk.obmenex.jobindex.databinding.ListItemSearchResultItemBinding;
import dk.obmenex.jobindex.model.Jobsearch;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.sentry.Breadcrumb;
import io.sentry.Sentry;

public class SearchResultRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SearchResult Adapter";

    /**
     * TYPE_DESCRIPTION_HEADER's value 0 also equals the header's adapter position, which is why
     * setHasJobagent and setSavingJobagent pass it to notifyItemChanged.
     */
    private static final int TYPE_DESCRIPTION_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 2;
    /**
     * More items are requested once a bound position plus 8 exceeds getItemCount. For example,
     * with 30 rows, binding position 22 (22+8=30) does nothing, while position 23 triggers a load.
     */
    private static final int LOAD_MORE_THRESHOLD = 8;

    private Jobsearch mResult;
    /**
     * Decides whether getItemCount includes a trailing loading row; it must only change together
     * with the matching insert or remove notification.
     */
    private boolean showLoading = false;
    private boolean showMyjobs = true;
    private boolean showViewed = true;
    private boolean showRateApp = false;
    private boolean canEditSearch = false;
    private boolean hasJobagent = false;
    private boolean savingJobagent = false;
    private TravelTimeMode travelTimeMode = TravelTimeMode.DISTANCE;
    /**
     * Item index (not adapter position) of the row showing the rate-app prompt, or -1 for none.
     */
    private int appRatingIndex = -1;
    /**
     * The index is an item index, used for quick lookups; the tid is what validateSelection uses
     * to find the index again after the data changes.
     */
    private int currentSelectionIndex = -1;
    private String currentSelectionId;
    private Disposable resultSubscription;
    /**
     * Hot subjects: subscribers only get events emitted after they subscribe.
     */
    private Subject<JobsearchItem> selection = PublishSubject.create();
    private PublishSubject<JobsearchItem> longClicks = PublishSubject.create();
    private PublishSubject<Object> headerClicks = PublishSubject.create();
    private PublishSubject<Boolean> toggleJobagent = PublishSubject.create();
    private PublishSubject<Object> ratingClicks = PublishSubject.create();
    private PublishSubject<Object> rateAppShown = PublishSubject.create();
    private Subject<JobsearchItem> quickApplyClick = PublishSubject.create();

    public void setShowMyjobs(boolean show) {
        this.showMyjobs = show;
    }
    public void setShowViewed(boolean show) { this.showViewed = show;}
    public void setShowRateApp(boolean show) {
        this.showRateApp = show;
        updateAppRatingPosition();
    }
    public void setTravelTimeMode(TravelTimeMode mode){
        this.travelTimeMode = mode;
    }
    public void setCanEditSearch(boolean canEditSearch) {
        this.canEditSearch = canEditSearch;
    }

    public void setHasJobagent(boolean hasJobagent) {
        this.hasJobagent = hasJobagent;
        // The jobagent switch lives in the header, and the header only exists when the result has
        // a description.
        if (mResult == null || !mResult.hasDescription()) {
            return;
        }
        notifyItemChanged(TYPE_DESCRIPTION_HEADER);
    }

    public void setSavingJobagent(boolean savingJobagent) {
        this.savingJobagent = savingJobagent;
        if (mResult == null || !mResult.hasDescription()) {
            return;
        }
        notifyItemChanged(TYPE_DESCRIPTION_HEADER);
    }

    public void setData(Jobsearch result) {
        // Dropping the previous result's update stream stops its events from sending notifications
        // against the new data.
        if (resultSubscription != null) {
            if (!resultSubscription.isDisposed()) {
                resultSubscription.dispose();
            }
        }

        mResult = result;
        // The old holder reference belongs to the old data. The tid is kept so validateSelection
        // can find the same job in the new result.
        currentSelection = null;
        if (mResult != null) {
            validateSelection();
            updateAppRatingPosition();
            // An incomplete result shows the loading row right away.
            showLoading = !mResult.hasAllItems();
            resultSubscription = mResult.getUpdatesObservable().subscribe(
                i -> {
                    switch (i.getState()) {
                        case STARTED:
                            addLoadingIndicator();
                            break;
                        case SUCCESSFUL:
                            // The loading row is removed before the insert notification so
                            // inserted rows don't land after it; it is added back below if items
                            // remain.
                            removeLoadingIndicator();
                            if (i.getData() instanceof Jobsearch.ResultUpdate) {
                                Jobsearch.ResultUpdate progress = i.getData();
                                progress.apply();
                                // Item indexes are shifted by one when a header exists. For
                                // example, with a header, inserting 20 items at item index 40
                                // notifies positions 41 to 60.
                                notifyItemRangeInserted((mResult.hasDescription() ? 1 : 0) + progress.getInsertPosition(), progress.getInsertCount());
                            }
                            else {
                                // Any other update redraws everything and finds the selection
                                // again by tid, since items may have moved.
                                notifyDataSetChanged();
                                validateSelection();
                            }
                            if (!mResult.hasAllItems()) {
                                addLoadingIndicator();
                            }
                            updateAppRatingPosition();
                            updateScrollbarVisibility();
                            break;
                        case FAILURE:
                            // While items remain, the loading row stays in place after a failure.
                            if (mResult.hasAllItems()) {
                                removeLoadingIndicator();
                            }
                            break;
                    }
                }
            );
        }
        // This full refresh also covers a null result, for which getItemCount is 0.
        notifyDataSetChanged();
        updateScrollbarVisibility();
    }

    /**
     * Clears the old holder's highlight right away, and nulls the holder so onBindViewHolder
     * captures the new one when row 0 is rebound. The tid is read through getCurrentSelection,
     * which uses the index set just above.
     */
    public void selectFirstJob() {
        if(mResult != null && mResult.getItemCount()>0){
            currentSelectionIndex=0;
            if (currentSelection != null) {
                currentSelection.mBinding.setIsSelected(false);
            }
            currentSelection = null;
            currentSelectionId = getCurrentSelection().getTid();
            notifyItemChanged(getItemPosition(currentSelectionIndex));
        }
    }

    /**
     * Expects mResult to be set whenever the index is non-negative.
     */
    public JobsearchItem getCurrentSelection() {
        if (currentSelectionIndex < 0) {
            return null;
        }
        return mResult.getItem(currentSelectionIndex);
    }

    /**
     * Linear scan; the first item whose tid matches wins. If none matches, both selection fields
     * are reset.
     */
    private void validateSelection() {
        for (int i = 0; i < mResult.getItemCount(); i++) {
            if (TextUtils.equals(mResult.getItem(i).getTid(), currentSelectionId)) {
                currentSelectionIndex = i;
                return;
            }
        }
        currentSelectionIndex = -1;
        currentSelectionId = null;
    }

    /**
     * Holder currently drawn as selected, so its highlight can be cleared directly without a
     * rebind.
     */
    private ItemViewHolder currentSelection;

    public Observable<JobsearchItem> getSelectionObservable() {
        return selection;
    }

    public Observable<JobsearchItem> getLongClickObservable() {
        return longClicks;
    }

    public Observable<Object> getHeaderClickObservable() {
        return headerClicks;
    }

    public Observable<Boolean> getToggleJobagentObservable() {
        return toggleJobagent;
    }

    public Observable<Object> getRatingClickObservable() { return ratingClicks; }

    public Observable<Object> getRateAppShownObservable() { return rateAppShown; }

    public Observable<JobsearchItem> getQuickApplyObservable() { return quickApplyClick; }

    /**
     * Saves both the index and the id; the next validateSelection corrects the index from the id
     * if the items moved.
     */
    public void dispatchOnSaveInstanceState(Bundle outState) {
        outState.putInt("currentSelectionIndex", currentSelectionIndex);
        outState.putString("currentSelectionId", currentSelectionId);
    }

    public void dispatchRestoreInstanceState(Bundle state) {
        if (state != null) {
            currentSelectionIndex = state.getInt("currentSelectionIndex");
            currentSelectionId = state.getString("currentSelectionId");
        }
    }

    private RecyclerView mRecyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The rating position needs the RecyclerView's context for headers, and the scrollbar
        // needs the view itself, so both are recomputed once attached.
        mRecyclerView = recyclerView;
        updateAppRatingPosition();
        updateScrollbarVisibility();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    /**
     * Does nothing if the row is already shown. The old count becomes the new row's position,
     * which is last once showLoading is true.
     */
    private void addLoadingIndicator() {
        if (showLoading) {
            return;
        }
        int pos = getItemCount();
        showLoading = true;
        notifyItemInserted(pos);
    }

    private void removeLoadingIndicator() {
        if (!showLoading) {
            return;
        }
        // Computed before the flag is cleared, so it is the loading row's own position.
        int pos = getItemCount() - 1;
        showLoading = false;
        notifyItemRemoved(pos);
    }

    private void updateScrollbarVisibility() {
        if (mRecyclerView == null) {
            return;
        }
        if (mResult == null) {
            return;
        }
        // While items are still being fetched the bar stays hidden; each SUCCESSFUL update checks
        // this again.
        mRecyclerView.setVerticalScrollBarEnabled(mResult.hasAllItems());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_DESCRIPTION_HEADER:
                return HeaderViewHolder.create(inflater, parent);
            case TYPE_ITEM:
                return ItemViewHolder.create(inflater, parent);
            case TYPE_LOADING:
                return new LoadingViewHolder(
                        inflater.inflate(R.layout.list_item_search_result_loading, parent, false)
                );
        }
        // Reached only for a view type that getItemViewType never returns.
        throw new RuntimeException("unknown view holder type");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemCount = getItemCount();
        // The check runs for every row type, including the header and the loading row.
        if (mResult != null && position + LOAD_MORE_THRESHOLD > itemCount) {
            mResult.loadMoreItems();
        }
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            int itemIndex = getItemIndex(position);
            // Captures the holder for the selected index so a later click can remove its
            // highlight.
            if (currentSelectionIndex == itemIndex) {
                currentSelection = itemHolder;
            }
            JobsearchItem item = mResult.getItem(itemIndex);
            item.prefetchImages();
            boolean showRateApp = itemIndex == appRatingIndex;
            boolean canQuickApply = item.hasQuickApply()
                    && FeatureFlags.INSTANCE.enabled(FeatureFlagType.quickApply);
            final boolean selected = itemIndex == currentSelectionIndex;

            // Uses the RecyclerView's context, so binding assumes the adapter is attached. The
            // first job row is at position 1 with a header and at 0 without one.
            itemHolder.bindTo(
                    position,
                    item,
                    mResult.getHeader(mRecyclerView.getContext(), itemIndex), /* header */
                    position == (mResult.hasDescription() ? 1 : 0) /* is first */ ,
                    position == itemCount - 1 /* is last */,
                    selected,
                    showRateApp,
                    showMyjobs,
                    showViewed,
                    travelTimeMode,
                    canQuickApply
            );
            // Each bind of the prompt row reports that it was shown and feeds its button clicks
            // into ratingClicks.
            if (showRateApp) {
                rateAppShown.onNext(Irrelevant.INSTANCE);
                RxView.clicks(itemHolder.mBinding.rateApp).subscribe(ratingClicks);
            }
            // activate quick-apply button
            if (canQuickApply) {
                RxView.clicks(itemHolder.mBinding.quickApplyButton)
                        .map(v -> itemHolder.mBinding.getJob())
                        .subscribe(quickApplyClick);
            }
            // A click removes the highlight from the previous holder, highlights this one, and
            // records the id and index. It then adds a navigation breadcrumb and emits the job.
            // The index comes from getAdapterPosition at click time, so rows inserted above since
            // binding are accounted for.
            RxView.clicks(itemHolder.mBinding.searchresultItemRow)
                    .map(o -> {
                        ItemViewHolder previous = currentSelection;
                        currentSelection = itemHolder;
                        currentSelectionId = itemHolder.mBinding.getJob().getTid();
                        currentSelectionIndex = getItemIndex(itemHolder.getAdapterPosition());
                        if (previous != null) {
                            previous.mBinding.setIsSelected(false);
                        }
                        itemHolder.mBinding.setIsSelected(true);
                        Breadcrumb breadcrumb = new Breadcrumb();
                        breadcrumb.setCategory("nav");
                        breadcrumb.setType("navigation");
                        breadcrumb.setMessage("Job selected: " + currentSelectionId);
                        Sentry.addBreadcrumb(breadcrumb);

                        return itemHolder.mBinding.getJob();
                    }).subscribe(selection);
            RxView.longClicks(itemHolder.mBinding.searchresultItemRow)
                    .map(o -> itemHolder.mBinding.getJob())
                    .subscribe(longClicks);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            if (mResult != null) {
                headerHolder.setDescription(mResult.getDescription());
            } else {
                headerHolder.setDescription("");
            }
            headerHolder.binding.setHasJobagent(hasJobagent);
            headerHolder.binding.setSavingJobagent(savingJobagent);
            headerHolder.binding.setCanEdit(canEditSearch);
            RxView.clicks(headerHolder.binding.getRoot()).subscribe(headerClicks);

            // skip(1) drops the state the switch emits on subscription. The filter ignores values
            // already equal to hasJobagent. An accepted change updates hasJobagent and disables
            // the switch before the value reaches toggleJobagent.
            RxCompoundButton.checkedChanges(headerHolder.binding.toggleJobagent)
                    .skip(1)
                    .filter(isChecked -> isChecked != hasJobagent)
                    .doOnNext(isChecked -> {
                        hasJobagent = isChecked;
                        headerHolder.binding.toggleJobagent.setEnabled(false);
                    })
                    .subscribe(toggleJobagent);
        }
    }

    /**
     * Scans from item index 10 through getTotalItemCount for the first item whose header is
     * non-null. For example, with headers at 3 and 14 the prompt goes to 14. When the index
     * changes, the old and new rows are both refreshed.
     */
    private void updateAppRatingPosition() {
        if (!showRateApp) {
            return;
        }
        if (mResult == null) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }

        //Max this far down the list
        int length = mResult.getTotalItemCount();
        //Only show in a match with a nonempty header
        int newPosition = -1;
        //Wait until the 11th item to show
        for (int i = 10; i < length; i++) {
            if (mResult.getHeader(mRecyclerView.getContext(), i) != null) {
                newPosition = i;
                break;
            }
        }

        if (newPosition != appRatingIndex) {
            if (appRatingIndex >= 0) {
                notifyItemChanged(getItemPosition(appRatingIndex));
            }

            notifyItemChanged(getItemPosition(newPosition));
            appRatingIndex = newPosition;
        }
    }

    /**
     * Adapter position to item index; with a header, position 5 maps to index 4.
     */
    private int getItemIndex(int position) {
        return mResult.hasDescription() ? position - 1 : position;
    }

    /**
     * Inverse of getItemIndex; with a header, index 4 maps to position 5.
     */
    private int getItemPosition(int index) {
        return mResult.hasDescription() ? index + 1 : index;
    }

    @Override
    public int getItemCount() {
        if (mResult == null) {
            return 0;
        }
        int itemCount = mResult.getItemCount();
        if (mResult.hasDescription()) {
            itemCount += 1;
        }
        // For example, 20 items with a header and the loading row give 22 rows.
        return showLoading ? itemCount + 1 : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCount();
        // The header check comes first, and the loading row is always at the last position.
        if (position == 0 && mResult.hasDescription()) {
            return TYPE_DESCRIPTION_HEADER;
        }
        if (showLoading && position == itemCount - 1) {
            return TYPE_LOADING;
        }
        return TYPE_ITEM;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private int mTag;
        private ListItemSearchResultItemBinding mBinding;
        private Animation animation;

        public static ItemViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            ListItemSearchResultItemBinding binding = ListItemSearchResultItemBinding.inflate(
                    inflater,
                    parent,
                    false
            );

            return new ItemViewHolder(binding);
        }

        private ItemViewHolder(ListItemSearchResultItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // A fade-in animation is loaded for each holder.
            animation = AnimationUtils.loadAnimation(binding.getRoot().getContext(),R.anim.fadein);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mBinding.searchresultItemTitle.getText() + "'";
        }

        public void bindTo(int tag, JobsearchItem item, String header, boolean isFirstItem, boolean isLastItem, boolean isSelected, boolean showAppRating, boolean showMyjob, boolean showViewed, TravelTimeMode travelTimeMode, boolean showQuickApply) {
            mTag = tag;
            mBinding.setJob(item);
            mBinding.setHeader(header);
            mBinding.setIsFirstItem(isFirstItem);
            mBinding.setIsLastItem(isLastItem);
            mBinding.setShowAppRating(showAppRating);
            mBinding.setShowMyjob(showMyjob);
            mBinding.setShowViewed(showViewed);
            mBinding.setIsSelected(isSelected);
            mBinding.setTravelTimeMode(travelTimeMode);
            mBinding.setShowQuickApply(showQuickApply);
            // The button's activated state follows the same flag as its visibility binding.
            mBinding.quickApplyButton.setActivated(showQuickApply);

            String logoUrl = item.getLogoUrl();
            // The logo URL must be non-null. An empty URL hides the logo container; otherwise the
            // image loads through ImageCache.
            if (logoUrl.length() > 0) {
                mBinding.searchresultItemLogo.setVisibility(View.VISIBLE);
                mBinding.searchresultItemLogoContainer.setVisibility(View.VISIBLE);

                ImageCache.INSTANCE.load(
                        logoUrl,
                        mBinding.searchresultItemLogo,
                        0,
                        0,
                        null
                );
            }
            else {
                mBinding.searchresultItemLogoContainer.setVisibility(View.GONE);
            }

            // Applies the binding values at once so the row is measured with its current content;
            // the title is then laid out again.
            mBinding.executePendingBindings();
            mBinding.searchresultItemTitle.requestLayout();
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ListItemSearchResultHeaderBinding binding;

        public static HeaderViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            ListItemSearchResultHeaderBinding binding = ListItemSearchResultHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
            );
            return new HeaderViewHolder(binding);
        }

        private HeaderViewHolder(ListItemSearchResultHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void setDescription(String text) {
            if (!TextUtils.isEmpty(text)) {
                // The description is parsed as HTML. Every StyleSpan range gets an extra
                // TextAppearanceSpan in the SearchDescBold style, and null or empty text hides the
                // view.
                SpannableString spanned = new SpannableString(Html.fromHtml(text));

                StyleSpan[] spans = spanned.getSpans(0, spanned.length(), StyleSpan.class);
                for (StyleSpan span : spans) {
                    Context context = binding.getRoot().getContext();
                    spanned.setSpan(
                            new TextAppearanceSpan(context, R.style.TextAppearance_SearchDescBold),
                            spanned.getSpanStart(span),
                            spanned.getSpanEnd(span),
                            0
                    );
                }

                binding.description.setText(spanned, TextView.BufferType.SPANNABLE);
                binding.description.setVisibility(View.VISIBLE);
            }
            else {
                binding.description.setVisibility(View.GONE);
            }
            binding.executePendingBindings();
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        private LoadingViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Feeds the same stream as the header switch but leaves hasJobagent unchanged.
     */
    public void triggerJobAgent(Boolean b) {
        toggleJobagent.onNext(b);
    }
}
