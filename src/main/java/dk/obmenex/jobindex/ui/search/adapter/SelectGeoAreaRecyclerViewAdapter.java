/*
 * Shows a geo-area picker as one flat list with four row groups: a header for the chosen areas
 * that can be tapped to show or hide them, the chosen areas themselves (shown only while the
 * header is expanded), a header for the suggestions, and the autocomplete suggestions.
 * getItemCount, getItemViewType and both index calculations must agree on this layout. For
 * example, with 2 chosen areas shown and 3 suggestions there are 7 rows: 0 is the header, 1–2 are
 * the chosen areas, 3 is the suggestions header and 4–6 are the suggestions. Deleting a chosen
 * area moves it back into the completions list, and tapping a suggestion is published through
 * observeClicks for the caller to handle.
 */
package dk.obmenex.jobindex.ui.search.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.GeoAreaSuggestion;
import dk.obmenex.jobindex.databinding.ListItemSelectGeoAreaBinding;
import dk.obmenex.jobindex.databinding.ListItemSelectGeoAreaSelectedBinding;
import dk.obmenex.jobindex.databinding.ListSectionGeoBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectGeoAreaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private static final String TAG = SelectGeoAreaRecyclerViewAdapter.class.getSimpleName();
    /**
     * Needed to look up plural and string resources when the section headers are bound.
     */
    private Context context;                //for retrieving string resources such as plurals
    /**
     * When false, the chosen-area rows are left out. The header row stays, and the suggestions
     * header moves to position 1.
     */
    private boolean showSelection = true;   //Show the selected filters or only the searchsuggestions

    /**
     * The list is held by reference, not copied. Deleting a chosen area adds to it in place, so it
     * must be non-null and modifiable once delete buttons can be tapped.
     */
    private List<GeoAreaSuggestion> completions;

    /**
     * The caller's own list is stored and changed in place by the delete handler. The caller
     * therefore sees removals without any extra callback.
     */
    private ArrayList<GeoAreaSuggestion> selectedGeoAreaIds;

    public List<GeoAreaSuggestion> getCompletions() {
        return completions;
    }

    /**
     * Replaces the whole suggestion list and redraws every row, because the suggestions header
     * text also depends on whether the list is empty.
     */
    public void setCompletions(List<GeoAreaSuggestion> completions) {
        this.completions = completions;
        notifyDataSetChanged();
    }

    public Observable<GeoAreaSuggestion> observeClicks() { return clicks; }

    /**
     * Emits the suggestion a user tapped, about 100 ms after the tap, on the main thread.
     */
    private PublishSubject<GeoAreaSuggestion> clicks = PublishSubject.create();

    public SelectGeoAreaRecyclerViewAdapter(Context context, ArrayList<GeoAreaSuggestion> selectedGeoAreaIds) {
        this.context = context;
        this.selectedGeoAreaIds = selectedGeoAreaIds;
    }

    /**
     * Hides the chosen areas when a search starts so suggestions get the room. If they are already
     * hidden, nothing happens.
     */
    public void didStartSearch() {
        if(showSelection){
            toggle();
        }
    }

    @Override
    public int getItemCount() {
        int count = 1;                                              //SectionVH (selected)
        // Adds one row per chosen area plus the suggestions header when they are shown, or just
        // the suggestions header when they are hidden. Example: 2 chosen areas shown gives 1 + 3 =
        // 4 rows before the suggestions.
        count += showSelection && selectedGeoAreaIds != null ? selectedGeoAreaIds.size() + 1 : 1;  // number selected, +1 for suggestions
        count += completions != null ? completions.size() : 0;  //autocompletions
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Position of the suggestions header: right after the chosen areas when shown, otherwise
        // 1.
        int geoOffSet = 1 + (showSelection ? (selectedGeoAreaIds != null ? selectedGeoAreaIds.size() : 0 ) : 0);

        if (position == 0) return SectionVH.type;                               //title of selection
        if (showSelection
            && selectedGeoAreaIds != null
            && position - 1 < selectedGeoAreaIds.size()) return GeoSelectedVH.type; //selected geoareas
        if (geoOffSet == position) return SectionVH.type;          // title of geofilterauto
        else return GeoVH.type;                                                     // autocomplete geofilter
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == GeoSelectedVH.type) {
            GeoSelectedVH geoSelectedVH = new GeoSelectedVH(ListItemSelectGeoAreaSelectedBinding.inflate(inflater, parent, false));
            // The delete button, not the whole row, removes a chosen area.
            RxView.clicks(geoSelectedVH.binding.deleteImageViewTouchArea)
                    .filter(ignore -> geoSelectedVH.getAdapterPosition() != RecyclerView.NO_POSITION)
                    // Read at tap time; minus one for the header at position 0.
                    .map(ignore -> selectedGeoAreaIds.get(geoSelectedVH.getAdapterPosition() - 1))
                    .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()
                    ).subscribe(suggestion -> {
                            // If the area is already gone, for example after a quick double tap
                            // that emitted twice, the handler stops here instead of adding a
                            // duplicate suggestion.
                            if (!selectedGeoAreaIds.remove(suggestion)) return;
                            // Areas with id -1 go back to the top of the suggestions; every other
                            // area is appended at the end.
                            if(suggestion.getId() == -1){
                                completions.add(0, suggestion);
                            }else{
                                completions.add(suggestion);
                            }
                            notifyDataSetChanged();
                    });
            return geoSelectedVH;
        }
        else if (viewType == GeoVH.type) {
            GeoVH vh = new GeoVH(ListItemSelectGeoAreaBinding.inflate(inflater, parent, false));
            RxView.clicks(vh.itemView)
                    .map(ignore -> {
                        int position = vh.getAdapterPosition();
                        // Skips the top header, the chosen rows if shown, and the suggestions
                        // header. Example: with 2 chosen areas shown, position 4 maps to
                        // completions index 0.
                        int index = position - 2 - (showSelection ? selectedGeoAreaIds.size() : 0);
                        return completions.get(index);
                    })
                    .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(clicks);
            return vh;
        }
        else {  // (viewType == SectionVH.type)
            SectionVH vh = new SectionVH(ListSectionGeoBinding.inflate(inflater, parent, false));
            // Only the top header (position 0) reacts to taps. Taps on the suggestions header are
            // ignored.
            RxView.clicks(vh.itemView)
                    .map(ignore -> vh.getAdapterPosition())
                    .subscribe(position -> {
                        if(position==0){    // view/hide selected filters
                            toggle();
                        }
                    });
            return vh;
        }
    }

    /**
     * Every row after the header changes position, so the whole list is refreshed.
     */
    private void toggle(){  //show/hide geo-filterselection
        showSelection = !showSelection;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GeoSelectedVH) {
            GeoSelectedVH geoSelectedVH = (GeoSelectedVH) holder;
            final int selectedIndex = position-1;
            GeoAreaSuggestion suggestion = this.selectedGeoAreaIds.get(selectedIndex);
            if(!TextUtils.isEmpty(suggestion.getText_hl())){
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // Splits the highlighted text at every markup tag. Pieces at odd indexes sat
                // between an opening and a closing tag and get underlined. Example: "<b>Ab</b>cd"
                // splits to "", "Ab", "cd", so only "Ab" is underlined. A leading tag yields an
                // empty first piece, which keeps the alternation in step.
                String split[] = suggestion.getText_hl().split("</?[^>]+>");
                boolean isEm = false;
                for(String str : split){
                    ssb.append(str);
                    if(isEm){
                        ssb.setSpan(new UnderlineSpan(), ssb.length()-str.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                    }
                    isEm = !isEm;
                }
                geoSelectedVH.binding.setName(ssb);
            }else{
                // With no highlighted text, the name falls back to toString().
                geoSelectedVH.binding.setName(new SpannableStringBuilder(suggestion.toString()));
                if(TextUtils.isEmpty(suggestion.getText())){
                    // An empty plain text is also reported to Sentry with the area id so the bad
                    // data can be traced.
                    Sentry.captureMessage("Empty text on GeoArea with id: "+suggestion.getId());
                }
            }
            geoSelectedVH.binding.setTypeId(suggestion.getTypeid());
            geoSelectedVH.binding.executePendingBindings();
        }
        else if (holder instanceof GeoVH) {
            GeoVH vh = (GeoVH) holder;
            // Same index calculation as the click handler in onCreateViewHolder; the two must stay
            // in step.
            final int index = position - 2 - (showSelection ? selectedGeoAreaIds.size() : 0);
            GeoAreaSuggestion geoAreaSuggestion = completions.get(index);
            if(!TextUtils.isEmpty(geoAreaSuggestion.getText_hl())){
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                String split[] = geoAreaSuggestion.getText_hl().split("</?[^>]+>");
                boolean isEm = false;
                for(String str : split){
                    ssb.append(str);
                    if(isEm){
                        ssb.setSpan(new UnderlineSpan(), ssb.length()-str.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                    }
                    isEm = !isEm;
                }
                vh.binding.setName(ssb);
            }else{
                // Without highlight markup, the plain text is shown with no underline.
                vh.binding.setName(new SpannableStringBuilder(geoAreaSuggestion.getText()));
            }
            vh.binding.setType(geoAreaSuggestion.getType());
            vh.binding.setTypeId(geoAreaSuggestion.getTypeid());
            vh.binding.executePendingBindings();
        }
        else if (holder instanceof SectionVH) {
            SectionVH vh = (SectionVH) holder;
            // Only the top header gets the expand/collapse arrow.
            vh.binding.setShowArrow(position == 0);
            if (position ==0){
                // The count passed to getQuantityString picks the plural form and also fills its
                // placeholder. It counts all chosen areas, even while they are hidden.
                int size = selectedGeoAreaIds != null ? selectedGeoAreaIds.size() : 0;
                vh.binding.setName(
                        context.getResources().getQuantityString(
                        R.plurals.search_filter_autocomplete_area_count,
                                size,
                                  size
                ));
                // The arrow shows expand_more while the selection is visible and ic_arrow_up while
                // it is hidden.
                vh.binding.searchwordsArrow.setImageResource(showSelection ? R.drawable.baseline_expand_more_black_24 : R.drawable.ic_arrow_up);
            }else{
                // The second header reads "suggestions" when there are completions and "no
                // results" when the list is null or empty.
                if(completions != null && completions.size()>0){
                    vh.binding.setName(context.getString(R.string.search_filter_suggestions));
                }else{
                    vh.binding.setName(context.getString(R.string.no_results));
                }
            }
        }
    }

    private static class GeoVH extends DataBindingViewHolder<ListItemSelectGeoAreaBinding> {
        /**
         * View-type ids returned by getItemViewType: SectionVH 0, GeoVH 1, GeoSelectedVH 2.
         */
        static int type = 1;
        private GeoVH(ListItemSelectGeoAreaBinding binding) {
            super(binding);
        }
    }
    private static class GeoSelectedVH extends DataBindingViewHolder<ListItemSelectGeoAreaSelectedBinding> {
        static int type = 2;
        private GeoSelectedVH(ListItemSelectGeoAreaSelectedBinding binding) {
            super(binding);
        }
    }
    private static class SectionVH extends DataBindingViewHolder<ListSectionGeoBinding> {
        static int type = 0;
        private SectionVH(ListSectionGeoBinding binding) {
            super(binding);
        }
    }

    /**
     * Shared holder that keeps the generated binding and uses its root view as the row view.
     */
    private static class DataBindingViewHolder<DB extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public DB binding;
        private DataBindingViewHolder(DB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
