/*
 * Hosts a SearchOptionsFragment for editing a Query that arrives in the
 * "dk.obmenex.Jobindex.query" intent extra, and returns the edited Query to the caller as the
 * result under the same key. The nested SearchData is an observable data-binding model: its
 * constructor copies a Query's fields in, its setters fire property-change notifications so bound
 * views refresh, and toQuery builds a new Query from the current values. Radius works as an on/off
 * field, where null means off, and enableRadius must run before setRadius has any effect.
 */
package dk.obmenex.jobindex.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.BaseActivity;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.CompanySuggestions;
import dk.obmenex.jobindex.data.GeoAreaSuggestion;
import dk.obmenex.jobindex.data.JobagentFrequency;
import dk.obmenex.jobindex.data.JobagentTransportation;
import dk.obmenex.jobindex.model.Query;
import dk.obmenex.jobindex.ui.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class EditSearchActivity extends BaseActivity implements SearchOptionsFragment.Actions {
    public static final int REQUEST_CODE = 21;
    private static final String TAG = "EditSearchActivity";

    private Query query;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_search);

        ActivityUtils.setActionBar(this, R.id.toolbar, true);

        Intent data = getIntent();
        // This is null if the caller sent no such extra, and it is passed to the fragment as it
        // is.
        query = data.getParcelableExtra("dk.obmenex.Jobindex.query");

        // On recreation the fragment manager restores the existing fragment itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            SearchOptionsFragment fragment = SearchOptionsFragment.newInstance(query, true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_loaded, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving through the up button finishes without calling setResult, so the caller
                // receives RESULT_CANCELED and no query.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void performSearch(Query query) {
        Intent data = new Intent();
        data.putExtra("dk.obmenex.Jobindex.query", query);
        // The result carries the edited query under the same extra key used for input, so the
        // caller reads it back the same way it sent it.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public static class SearchData extends BaseObservable {
        private String searchText;
        public List<CompanySuggestions.Company> companies = new ArrayList<>();
        private String companynameText;
        public List<Integer> subids = new ArrayList<>();
        public List<GeoAreaSuggestion> geoAreas = new ArrayList<>();
        public Integer radius;
        public String address;

        public Integer libraryid;
        public boolean hasJobmail;
        public JobagentTransportation transportation;
        public JobagentFrequency frequency;

        /**
         * A single shared instance built without a query, so a change made through it is seen
         * everywhere it is referenced.
         */
        public static final SearchData MIGRATING = new SearchData();

        @Bindable
        public String getSearchText() {
            return searchText;
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
            notifyPropertyChanged(BR.searchText);
        }

        @Bindable
        public String getCompanynameText() {
            return companynameText;
        }

        public void setCompanynameText(String companynameText) {
            this.companynameText = companynameText;
            notifyPropertyChanged(BR.companynameText);
        }

        @Bindable
        public boolean getHasCompanies() {
            return companies != null && companies.size() > 0;
        }

        @Bindable
        public boolean getHasSubcategories() {
            return subids != null && subids.size() > 0;
        }

        @Bindable
        public boolean getHasGeoAreas() {
            // This is also true when a radius is enabled but no areas are chosen, so a radius
            // alone counts as a geographic filter.
            return (geoAreas != null && geoAreas.size() > 0) || getHasRadius();
        }

        @Bindable
        public int getRadius() {
            // Maps the off state (null) to 0 for the bound view.
            return radius == null ? 0 : radius;
        }

        public void setRadius(int radius) {
            // Ignored while the radius is off (null). enableRadius must be called first.
            if (this.radius != null) {
                this.radius = radius;
                notifyPropertyChanged(BR.radius);
            }
        }

        public void enableRadius() {
            // Enabling always resets the radius to 50 and discards any earlier value. It also
            // notifies hasRadius, because that derived property changes too.
            this.radius = 50;
            notifyPropertyChanged(BR.radius);
            notifyPropertyChanged(BR.hasRadius);
        }

        public void disableRadius() {
            this.radius = null;
            notifyPropertyChanged(BR.radius);
            notifyPropertyChanged(BR.hasRadius);
        }

        @Bindable
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
            notifyPropertyChanged(BR.address);
        }

        @Bindable
        public boolean getHasRadius() {
            return radius != null;
        }

        public SearchData(Query query) {
            if (query != null) {
                searchText = query.getSearchString();

                // companies and geoAreas keep the lists the Query returns as they are, whereas the
                // subids elements are copied into this object's own list.
                companies = query.getCompanies();
                companynameText = query.getCompanyName();

                subids.addAll(query.getSubIds());
                geoAreas = query.getAreas();
                radius = query.getRadius();
                address = query.getAddress();

                libraryid = query.getLibraryId();
                hasJobmail = query.isHasJobmail();
                transportation = query.getTransportation();
                frequency = query.getFrequency();

                // Signals that all bindable properties changed, so bound views refresh together.
                this.notifyChange();
            }
        }

        public SearchData() {
            this(null);
        }

        public Query toQuery() {
            Query query = new Query();

            query.setSearchString(searchText);
            query.setCompanies(companies);
            query.setCompanyName(companynameText);
            // Converting to a HashSet drops duplicate ids and loses the list order.
            query.setSubIds(new HashSet<>(subids));
            query.setAreas(geoAreas);
            query.setRadius(radius);
            query.setAddress(address);
            query.setLibraryid(libraryid);
            query.setHasJobmail(hasJobmail);
            // A null transportation or frequency is skipped, so the new Query keeps its own
            // default instead of being set to null.
            if (transportation != null) query.setTransportation(transportation);
            if (frequency != null) query.setFrequency(frequency);

            return query;
        }
    }
}
