/*
 * Edits a job search, or a job agent in edit-agent mode, by holding a SearchData built from a
 * Query taken from saved state or fragment arguments, and binding it to the layout. Three chip
 * rows (subcategories, geo areas, companies) are redrawn from data's lists whenever the matching
 * bindable property is notified. The add buttons open selection dialogs that report back through
 * onActivityResult, which writes into data and notifies that property. The floating search button
 * turns data into a Query and hands it to the host activity through Actions. The host must
 * implement Actions, and data is set only once onCreateView has subscribed to its clear-button
 * stream.
 */
package dk.obmenex.jobindex.ui.search;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.GlobalState;
import dk.obmenex.jobindex.Irrelevant;
import dk.obmenex.jobindex.JobindexApplication;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.SiteState;
import dk.obmenex.jobindex.UserState;
import dk.obmenex.jobindex.data.CompanySuggestions;
import dk.obmenex.jobindex.data.GeoAreaSuggestion;
import dk.obmenex.jobindex.data.JobAgent;
import dk.obmenex.jobindex.data.JobagentFrequency;
import dk.obmenex.jobindex.data.JobagentTransportation;
import dk.obmenex.jobindex.data.SubCategory;
import dk.obmenex.jobindex.databinding.FragmentSearchOptionsBinding;
import dk.obmenex.jobindex.databinding.ListItemSuggestionSavedSearchBinding;
import dk.obmenex.jobindex.event.EventBus;
import dk.obmenex.jobindex.event.LogoutEvent;
import dk.obmenex.jobindex.model.Query;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;
import dk.obmenex.jobindex.ui.util.ActivityUtils;
import dk.obmenex.jobindex.ui.util.Chip;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Also serves as the item-selected listener for both job-agent spinners, telling them apart by
 * view id in onItemSelected.
 */
public class SearchOptionsFragment extends RxFragment implements AdapterView.OnItemSelectedListener {

    private static final String TAG = "SearchOptionsFragment";

    /**
     * Each dialog is started with one of these codes, and onActivityResult branches on them, so
     * they must stay distinct.
     */
    private static final int REQUEST_SELECT_CATEGORIES = 1;
    private static final int REQUEST_SELECT_GEOAREAS = 2;
    private static final int REQUEST_SELECT_ADDRESS = 3;
    private static final int REQUEST_SELECT_COMPANIES = 4;

    /**
     * The same key holds the Query in both the fragment arguments and the saved instance state, so
     * both paths restore it the same way.
     */
    private static final String ARG_QUERY = "query";

    private static final String ARG_EDIT_AGENT_MODE = "edit-agent-mode";

    /**
     * Read in onCreateView from saved state or arguments, then drives the binding, the action bar
     * title, the spinners and whether saveSearch sets a job-agent name.
     */
    private boolean editAgentMode = false;

    /**
     * Only written in onSaveInstanceState and read in onCreateView, so the searchwords card stays
     * open across recreation even when the search text is empty.
     */
    private static final String ARG_SEARCHWORDS_CARD_OPEN = "searchwords-card-open";

    /**
     * Null until the first emission in onCreateView, then replaced as a whole on clear and on
     * logout; the chip rows and click handlers always read the current instance.
     */
    @Nullable
    EditSearchActivity.SearchData data;

    /**
     * Each row's subscription is disposed before that row is set up again, so at most one stream
     * adds chips to a row at a time.
     */
    @Nullable
    private Disposable companySubscription;

    @Nullable
    private Disposable categorySubscription;

    @Nullable
    private Disposable geoAreaSubscription;

    public interface Actions {
        void performSearch(Query query);
    }

    /**
     * Set in onAttach from the host activity and pushed into the binding so bound views can start
     * searches.
     */
    @SuppressWarnings("NullableProblems")
    @Nullable
    Actions handler;

    @Nullable
    FragmentSearchOptionsBinding binding;

    public SearchOptionsFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of the SearchOptions fragment for the given query.
     */
    public static SearchOptionsFragment newInstance(@Nullable Query query, boolean editMode) {
        SearchOptionsFragment fragment = new SearchOptionsFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_QUERY, query);
        args.putBoolean(ARG_EDIT_AGENT_MODE, editMode);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates the saved searches in the specified layout from the given list of jobagents.
     * @param collapsed If true only the first 3 searches are displayed (if more than 4).
     */
    public static void updateSavedSearches(
            @NonNull ViewGroup layout,
            @Nullable List<JobAgent> jobagents,
            boolean collapsed,
            Actions handler) {

        // Clearing first means every call rebuilds the list from scratch, and a null list simply
        // leaves it empty.
        layout.removeAllViews();

        if (jobagents == null) {
            return;
        }

        FragmentSearchOptionsBinding binding = DataBindingUtil.findBinding(layout);
        Activity activity = (Activity) layout.getContext();
        LayoutInflater inflater = activity.getLayoutInflater();

        int count = 0;
        // With more than 4 agents only 3 show, leaving room for the "show more" row; e.g. 5 agents
        // collapsed gives 3 rows plus "show more", while exactly 4 agents show all 4 with no extra
        // row.
        int limit = jobagents.size() > 4 ? 3 : 4;
        boolean hasMore = false;

        for (JobAgent jobagent : jobagents) {
            // The loop only breaks when one more agent exists past the limit, so hasMore is true
            // only when at least one agent stays hidden.
            if (collapsed && count == limit) {
                // We have shown enough searches, indicate that there are more.
                hasMore = true;
                break;
            }
            count++;

            // Inflating with attachToRoot set to true adds the row to layout directly, so no
            // addView call is needed.
            ListItemSuggestionSavedSearchBinding itembinding =
                    ListItemSuggestionSavedSearchBinding.inflate(inflater, layout, true);

            // Description parts are joined with " / ", e.g. ["A", "B"] becomes "A / B"; an empty
            // list leaves the row's description unset.
            if (jobagent.description.size() > 0) {
                StringBuilder descriptionBuilder = new StringBuilder();
                for (int i = 0; i < jobagent.description.size(); i++) {
                    if (descriptionBuilder.length() > 0) {
                        descriptionBuilder.append(" / ");
                    }
                    descriptionBuilder.append(jobagent.description.get(i));
                }
                itembinding.setDescription(descriptionBuilder.toString());
            }

            itembinding.executePendingBindings();
            // Clicking a row rebuilds a library query from the agent's id, search parameters and
            // enabled flag, and hands it to the given handler.
            itembinding.getRoot().setOnClickListener(v -> {
                Query search = Query.getLibraryQuery(jobagent.id, jobagent.search_params, jobagent.enabled);
                handler.performSearch(search);
            });
        }

        if (collapsed && hasMore) {
            View listItem = inflater.inflate(R.layout.list_item_show_more, layout, false);
            layout.addView(listItem);
            // Clears the collapsed flag on the binding found from the layout, so the expanded
            // state is kept in the fragment's binding.
            listItem.setOnClickListener(v -> {
                binding.setSavedSearchesCollapsed(false);
            });
        }


    }

    /**
     * Casting the host to Actions here makes a host that does not implement it fail right away
     * with a readable message; if a binding already exists, it receives the new handler too.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        ActivityUtils.setActionBarTitle((FragmentActivity) activity, R.string.searchjobs);

        try {
            handler = (Actions) activity;

            if (binding != null) {
                binding.setSearchHandler(handler);
            }

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Actions");
        }
    }

    /**
     * The button is shown here and hidden in onStop; because its click stream is bound to the
     * lifecycle from onStart, it ends at onStop, so each start adds exactly one subscription.
     */
    @Override
    public void onStart() {
        super.onStart();

        FloatingActionButton fab = getActivity().findViewById(R.id.fab_perform_search);
        if (fab != null) {
            fab.show();
            RxView.clicks(fab)
                    .compose(bindToLifecycle())
                    .subscribe(__ -> {
                        // A radius without an address cannot be searched as it is: "add" only
                        // closes the dialog, leaving the search unsent, while "continue without"
                        // drops the radius and searches.
                        if (data.radius != null && (data.address == null || data.address.isEmpty())) {
                            new AlertDialog.Builder(requireContext())
                                    .setTitle(getString(R.string.missing_address_title))
                                    .setMessage(getString(R.string.missing_address_description))
                                    .setPositiveButton(R.string.missing_address_add, ((dialog, which) -> {

                                    }))
                                    .setNeutralButton(R.string.missing_address_continue_without, (dialog, which) -> {
                                        data.radius = null;
                                        saveSearch();
                                    })
                                    .show();
                        } else {
                            saveSearch();
                        }

                    }, new LogErrorToSentryAction());
        }

        // Spinners are rebuilt on each start from the current data, so they reflect values
        // restored or reset since the last start.
        if (editAgentMode) {
            setupSpinners();
            SwitchCompat swtJobAgentActive = requireActivity().findViewById(R.id.switch_jobagent_active);
            swtJobAgentActive.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The switch writes straight into data, and notifyChange lets every bound view of
                // the search refresh.
                data.hasJobmail = isChecked;
                data.notifyChange();
            });
        }

    }

    /**
     * Builds the query from the current data and sends it to the host, then stores it as the new
     * arguments so a later recreation without saved state reopens on the search just made.
     */
    private void saveSearch() {
        Query query = data.toQuery();

        // If jobagent mode, pass on the title
        Editable title = binding.jobagentInputName.getText();
        // Only in edit-agent mode does the typed name become the job-agent name; otherwise the
        // input is ignored.
        if (editAgentMode && title != null) {
            query.setJobagent_name(title.toString());
        }

        handler.performSearch(query);

        Bundle args = new Bundle();
        args.putParcelable(ARG_QUERY, query);
        args.putBoolean(ARG_EDIT_AGENT_MODE, editAgentMode);
        setArguments(args);

    }

    /**
     * Adapter items follow the enum text lists, so a spinner position equals the enum ordinal;
     * onItemSelected relies on this to map positions back with values()[i].
     */
    private void setupSpinners(){
        Spinner spinneragentfrequency = requireActivity().findViewById(R.id.spinner_jobagent_frequency);
        ArrayAdapter<String> frequencyadapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        frequencyadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        frequencyadapter.addAll(JobagentFrequency.Companion.getTextList(requireContext()));
        spinneragentfrequency.setAdapter(frequencyadapter);
        spinneragentfrequency.setOnItemSelectedListener(this);//Assign a listener to know what gets selected
        // Selecting the current ordinal can fire onItemSelected, which writes back the same value.
        spinneragentfrequency.setSelection(data.frequency.ordinal());

        Spinner spinnertransportation = requireActivity().findViewById(R.id.spinner_jobagent_preferred_transport);
        ArrayAdapter<String> transportadapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        transportadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        transportadapter.addAll(JobagentTransportation.Companion.getTextList(requireContext()));
        spinnertransportation.setAdapter(transportadapter);
        spinnertransportation.setOnItemSelectedListener(this);//Assign a listener to know what gets selected
        spinnertransportation.setSelection(data.transportation.ordinal());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Paired with onStart, so the shared search button is visible only while this fragment is
        // started.
        FloatingActionButton fab = getActivity().findViewById(R.id.fab_perform_search);
        if (fab != null) {
            fab.hide();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchOptionsBinding.inflate(inflater, container, false);

        Query query = null;

        // Saved state takes precedence over the arguments, so the edits the user made survive
        // recreation.
        if (savedInstanceState != null) {
            query = savedInstanceState.getParcelable(ARG_QUERY);
            editAgentMode = savedInstanceState.getBoolean(ARG_EDIT_AGENT_MODE);
        } else {
            Bundle args = getArguments();
            if (args != null) {
                query = args.getParcelable(ARG_QUERY);
                editAgentMode = args.getBoolean(ARG_EDIT_AGENT_MODE);
            }
        }

        binding.setEditAgentMode(editAgentMode);

        if (query != null) {
            binding.jobagentInputName.setText(query.getJobagent_name());
        }


        // Emits the query-based data once; used with startWith below so the first value comes from
        // the query and later values come from clear clicks.
        Observable<EditSearchActivity.SearchData> bindingTrigger = Observable.just(new EditSearchActivity.SearchData(query));

        // Start with the data from the query; the clear button resets to empty search data.
        RxView.clicks(binding.clearSearch)
                .map(click -> new EditSearchActivity.SearchData())
                .startWith(bindingTrigger)
                .compose(bindToLifecycle())
                .subscribe(data -> {
                    // Each emission replaces data and rebinds it, then rebuilds all three chip
                    // rows, which dispose their old subscriptions against the previous data.
                    // Comparing identity with MIGRATING shows the loading state.
                    this.data = data;
                    binding.setIsLoading(data == EditSearchActivity.SearchData.MIGRATING);
                    binding.setSearch(data);

                    setupCategoryChips(binding.categorieschips);
                    setupGeoAreaChips(binding.geoareachips);
                    setupCompanyChips(binding.companychips);

                    // If search text is set, show the searchwords card
                    if (!TextUtils.isEmpty(data.getSearchText())) {
                        // On the first emission the header has no click listener yet, since it is
                        // attached further down, so the check below decides the card's first
                        // visibility instead.
                        binding.searchwordsHeader.performClick();
                    }
                }, new LogErrorToSentryAction());

        // by default the searchwords are collapsed
        if (TextUtils.isEmpty(data.getSearchText())
                && !(savedInstanceState != null && savedInstanceState.getBoolean(ARG_SEARCHWORDS_CARD_OPEN))
        ) {
            binding.searchwordsBody.setVisibility(View.GONE);
        }

        binding.setEditAgentMode(editAgentMode);

        // Created after the body's visibility is settled, so the constructor can rotate the arrow
        // to match it.
        binding.searchwordsHeader.setOnClickListener(new RevealListener(
                binding.searchwordsBody,
                binding.searchwordsArrow,
                binding.scrollview));

        // Saved searches start collapsed; the "show more" row in updateSavedSearches clears this.
        binding.setSavedSearchesCollapsed(true);

        binding.setSearchHandler(handler);

        // A logout resets to empty search data on the main thread, taking the same steps as the
        // clear button.
        EventBus.getInstance().asObservable()
                .compose(bindToLifecycle())
                .ofType(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
            // Status has changed - clear the search.
            EditSearchActivity.SearchData data = new EditSearchActivity.SearchData();

            this.data = data;
            binding.setIsLoading(data == EditSearchActivity.SearchData.MIGRATING);
            binding.setSearch(data);

            setupCategoryChips(binding.categorieschips);
            setupGeoAreaChips(binding.geoareachips);
            setupCompanyChips(binding.companychips);

            // If search text is set, show the searchwords card
            if (!TextUtils.isEmpty(data.getSearchText())) {
                binding.searchwordsHeader.performClick();
            }
        });

        // When the card container children are created, register a layout transition after a delay.
        // The delay means initial layout is not animated - but all subsequent layout changes
        // are wrapped in a layout transition to create an animated effect.
        LayoutTransition transition = new LayoutTransition();
        // The transition is attached only after 500 ms, so the first layout of the cards is not
        // animated but later changes are.
        Observable<Long> delay = Observable.timer(500, TimeUnit.MILLISECONDS);
        delay.observeOn(AndroidSchedulers.mainThread()).subscribe(__ -> {
            binding.cardContainer.setLayoutTransition(transition);
        }, new LogErrorToSentryAction());

        return binding.getRoot();
    }

    /**
     * Click streams set up here are bound to the lifecycle and end at onPause, so subscribing
     * again on every resume does not pile up handlers. Each card and its add button open the same
     * dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        JobindexApplication.Companion.getJixApplication().getTracker().trackScreen("search");

        RxView.clicks(binding.categoryCardView)
                .mergeWith(RxView.clicks(binding.addCategoryButton))
                .compose(bindToLifecycle())
                .subscribe(__ -> addCategory(), new LogErrorToSentryAction());

        RxView.clicks(binding.geoAreaCardView)
                .mergeWith(RxView.clicks(binding.addGeoAreaButton))
                .compose(bindToLifecycle())
                .subscribe(__ -> addGeoArea(), new LogErrorToSentryAction());

        RxView.clicks(binding.companyCardView)
                .mergeWith(RxView.clicks(binding.addCompanyButton))
                .compose(bindToLifecycle())
                .subscribe(__ -> addCompany(), new LogErrorToSentryAction());

        RxView.clicks(binding.searchOptionsRadius.chooseAddress)
                .compose(bindToLifecycle())
                .subscribe(__ -> addAddress(), new LogErrorToSentryAction());
    }


    /**
     * The title depends on the mode, replacing the generic title set in onAttach once the mode is
     * known.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (editAgentMode) {
            ActivityUtils.setActionBarTitle(getActivity(), R.string.jobagent_edit_title);
        } else {
            ActivityUtils.setActionBarTitle(getActivity(), R.string.searchjobs);
        }
    }


    /**
     * Data is saved as a Query, so onCreateView restores it through the same SearchData(Query)
     * path as the arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (data != null) {
            outState.putParcelable(ARG_QUERY, data.toQuery());
        }
        outState.putBoolean(ARG_EDIT_AGENT_MODE, editAgentMode);
        if (binding != null && binding.searchwordsBody != null) {
            outState.putBoolean(ARG_SEARCHWORDS_CARD_OPEN, binding.searchwordsBody.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * The home item is consumed here and does nothing else in this fragment.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * The Intent parameter shadows the field, so this.data is the search data and data is the
     * result intent. Only the address branch checks the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_GEOAREAS) {

            ArrayList<GeoAreaSuggestion> areas = data.getParcelableArrayListExtra("selection_geoarea_id");

            boolean hadRadius = this.data.getHasRadius();
            String previousAddress = this.data.address;
            // Rebuilds geo areas from the dialog's list: ids above 0 are kept as areas, id -1 is
            // the radius entry created by addRadiusArea and re-enables the radius, and any other
            // id is dropped.
            this.data.geoAreas.clear();
            this.data.disableRadius();
            for (GeoAreaSuggestion area : areas) {
                if (area.getId() > 0) {
                    this.data.geoAreas.add(area);
                } else if (area.getId() == -1) {
                    addRadiusArea();
                    this.data.enableRadius();

                    // Blocks until the first user state is available, because the profile address
                    // is needed before this branch ends.
                    UserState userState = GlobalState.getInstance().requestSiteState()
                            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                            .flatMap(SiteState::observeUserState).blockingFirst();

                    // An address chosen before stays; else it is prefilled from the profile when
                    // logged in. An empty address makes the search button ask for one before
                    // searching.
                    if (hadRadius && !TextUtils.isEmpty(previousAddress)) {
                        this.data.setAddress(previousAddress);
                    } else if (userState.isLoggedIn()) {
                        this.data.setAddress(userState.getProfileAddress());
                    } else {
                        this.data.setAddress("");
                    }
                }
            }
            // hasGeoAreas is the property the geo-area chips observe, so this redraws them.
            this.data.notifyPropertyChanged(BR.hasGeoAreas);

        } else if (requestCode == REQUEST_SELECT_COMPANIES) {
            // The company list is replaced as a whole by the dialog's selection, then its chip row
            // is notified.
            this.data.companies = data.getParcelableArrayListExtra("company_selection");
            this.data.notifyPropertyChanged(BR.hasCompanies);
        } else if (requestCode == REQUEST_SELECT_CATEGORIES) {

            @SuppressWarnings("unchecked")
            HashSet<Integer> subcats = (HashSet<Integer>) data.getSerializableExtra("selected_categories");

            // The subcategory ids are replaced in place by the returned set, then the row is
            // notified to redraw.
            this.data.subids.clear();
            this.data.subids.addAll(subcats);
            this.data.notifyPropertyChanged(BR.hasSubcategories);

        } else if (requestCode == REQUEST_SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            // The address changes only on an OK result; a cancelled dialog leaves it as it was.
            String addressText = data.getStringExtra("address");
            this.data.setAddress(addressText);
        }
    }

    /**
     * Each dialog gets a copy of the current selection, so data changes only when the result
     * arrives in onActivityResult.
     */
    private void addCategory() {
        SelectCategoryDialog.start(this, REQUEST_SELECT_CATEGORIES, new HashSet<>(this.data.subids));
    }

    private void addGeoArea() {
        // The radius option is offered only while no radius is set, so at most one radius entry
        // can be chosen.
        boolean showRadius = !data.getHasRadius();
        SelectGeoAreaDialog.start(this, REQUEST_SELECT_GEOAREAS, new ArrayList<>(data.geoAreas), showRadius);
    }

    private void addCompany() {
        SelectCompanyDialog.start(this, REQUEST_SELECT_COMPANIES, new ArrayList<>(data.companies));
    }

    private void addAddress() {
        SelectAddressDialog.start(this, REQUEST_SELECT_ADDRESS, this.data.address);
    }


    /**
     * Emits once at once through startWith, then each time data notifies the given property id;
     * other property ids are ignored.
     */
    private Observable<Object> observeProperty(int property) {
        return Observable.<Object>create(e ->
                data.addOnPropertyChangedCallback(
                        new androidx.databinding.Observable.OnPropertyChangedCallback() {
                            @Override
                            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                                if (propertyId == property) {
                                    e.onNext(Irrelevant.INSTANCE);
                                }
                            }
                        }
                )
        ).startWith(Irrelevant.INSTANCE);
    }

    /**
     * combineLatest emits the latest site state whenever either the site state or the property
     * changes, once both have emitted; the stream ends when the fragment is destroyed.
     */
    private Observable<SiteState> observeSiteState(int property) {
        return Observable.combineLatest(
                GlobalState.getInstance().requestSiteState(),
                observeProperty(property),
                (state, unused) -> state
        ).compose(bindUntilEvent(FragmentEvent.DESTROY));
    }

    private void setupCategoryChips(ViewGroup layout) {
        if (categorySubscription != null) {
            categorySubscription.dispose();
        }

        // Removing a chip updates subids and notifies hasSubcategories, which comes back through
        // observeSiteState and redraws the whole row.
        categorySubscription = observeSiteState(BR.hasSubcategories)
                .map(state -> Observable.fromIterable(data.subids)
                        .concatMap(id -> {

                            // The site state maps each stored id to a subcategory; ids it does not
                            // know produce no chip.
                            SubCategory subcat = state.getSubCategory(id);

                            if (subcat == null) {
                                // Unknown ids are skipped; only ids outside 115-119 are reported.
                                if (id < 115 || id > 119) {
                                    Sentry.captureMessage("Subcategory id not found: " + id);
                                }

                                return Observable.empty();
                            }

                            Chip chip = new Chip(layout.getContext());

                            chip.setData(subcat);
                            chip.setRemovable(true);

                            // The id travels with the chip so that a remove click can report which
                            // id to drop.
                            return Observable.just(Pair.create(subcat.getId(), chip));
                        }))
                .switchMap(updated -> updated
                        .doOnSubscribe(__ -> layout.removeAllViews())
                        .doOnNext(p -> layout.addView(p.second))
                        .flatMap(p -> p.second.getRemoveObservable().map(i -> p.first)) // trigger = id to remove
                )
                .subscribe(id -> {
                    // switchMap drops the previous chip streams on each new emission, and
                    // doOnSubscribe clears the row before the new chips are added, so only current
                    // chips' remove clicks reach here; notifying redraws the row without the
                    // removed id.
                    data.subids.remove(id);
                    data.notifyPropertyChanged(BR.hasSubcategories);
                }, new LogErrorToSentryAction());
    }

    /**
     * Id -1 marks the radius entry; onActivityResult and the chip remove handler both check for
     * it.
     */
    private void addRadiusArea() {
        final GeoAreaSuggestion suggestion = new GeoAreaSuggestion();
        suggestion.setId(-1);
        suggestion.setTypeid(-1);
        suggestion.setType(getString(R.string.radius));
        suggestion.setText(getString(R.string.near_location));
        data.geoAreas.add(suggestion);
    }

    private void setupGeoAreaChips(ViewGroup layout) {
        if (geoAreaSubscription != null) {
            geoAreaSubscription.dispose();
        }

        // When the data already has a radius, an entry is appended so the radius shows as a chip
        // next to the areas.
        if (data.getHasRadius()) {
            addRadiusArea();
        }

        geoAreaSubscription = observeSiteState(BR.hasGeoAreas)
                .map(state -> Observable.fromIterable(data.geoAreas)
                        .concatMap(geoarea -> {
                            Chip chip = new Chip(layout.getContext());

                            chip.setData(geoarea);
                            chip.setRemovable(true);

                            return Observable.just(Pair.create(geoarea, chip));
                        }))
                .switchMap(updated -> updated
                        .doOnSubscribe(__ -> layout.removeAllViews())
                        .doOnNext(p -> layout.addView(p.second))
                        .flatMap(p -> p.second.getRemoveObservable().map(i -> p.first))// trigger = area to remove
                )
                .subscribe(geoarea -> {
                    // Removing the radius chip also turns the radius off, so the search no longer
                    // needs an address.
                    if (geoarea.getId() == -1) {
                        this.data.disableRadius();
                    }
                    this.data.geoAreas.remove(geoarea);
                    this.data.notifyPropertyChanged(BR.hasGeoAreas);
                }, new LogErrorToSentryAction());
    }

    private void setupCompanyChips(ViewGroup layout) {
        if (companySubscription != null) {
            companySubscription.dispose();
        }

        companySubscription = observeSiteState(BR.hasCompanies)
                .map(state -> Observable.fromIterable(data.companies)
                        .concatMap(company -> {
                            Chip chip = new Chip(layout.getContext());

                            chip.setData(company);
                            chip.setRemovable(true);

                            return Observable.just(Pair.create(company, chip));
                        }))
                .switchMap(updated -> updated
                        .doOnSubscribe(__ -> layout.removeAllViews())
                        .doOnNext(p -> layout.addView(p.second))
                        .flatMap(p -> p.second.getRemoveObservable().map(i -> p.first)) // trigger = company to remove
                )
                .subscribe(company -> {
                    // Same flow as the other rows: the company is removed from data and the
                    // notification redraws the row.
                    data.companies.remove(company);
                    data.notifyPropertyChanged(BR.hasCompanies);
                }, new LogErrorToSentryAction());
    }


    /**
     * Toggles a card body between GONE and VISIBLE and rotates its arrow, with 0 degrees meaning
     * closed and 180 meaning open.
     */
    static class RevealListener implements View.OnClickListener {

        View body;
        View arrow;
        ScrollView scrollView;

        RevealListener(View body, View arrow, ScrollView scrollView) {
            this.body = body;
            this.arrow = arrow;
            this.scrollView = scrollView;

            // Syncing in the constructor makes the arrow match whatever visibility the body
            // already has.
            this.syncState();
        }

        private void syncState() {
            if (body.getVisibility() == View.GONE) {
                arrow.setRotation(0);
            } else {
                arrow.setRotation(180);
            }
        }

        @Override
        public void onClick(View v) {
            if (body.getVisibility() == View.GONE) {
                body.setVisibility(View.VISIBLE);
                // Posting waits for the next layout pass so the revealed body has its size; the
                // card's rectangle, extended 50 px down, is then scrolled into view.
                scrollView.post(() -> {
                    View parent = (View) body.getParent();
                    View grandparent = (View) parent.getParent();
                    Rect box = new Rect();
                    parent.getDrawingRect(box);
                    box.bottom += 50;
                    scrollView.requestChildRectangleOnScreen(grandparent, box, false);
                });

                // Setting the start angle before animating by ±180 keeps the arrow ending at the
                // angle syncState would choose, even if a previous animation was cut short.
                arrow.setRotation(0);
                ViewCompat.animate(arrow)
                        .rotationBy(180)
                        .start();
            } else {
                body.setVisibility(View.GONE);

                arrow.setRotation(180);
                ViewCompat.animate(arrow)
                        .rotationBy(-180)
                        .start();
            }
        }
    }

    /**
     * The position indexes straight into the enum values, which works because setupSpinners fills
     * each adapter in enum order.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
        if (parent.getId() == R.id.spinner_jobagent_frequency) {
            data.frequency = JobagentFrequency.values()[i];
        }
        else if(parent.getId() == R.id.spinner_jobagent_preferred_transport) {
            data.transportation = JobagentTransportation.values()[i];
        }
    }

    /**
     * With nothing selected, the previous frequency and transport stay in data.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
