/*
 * Opens a search result screen for a Query that comes either from the URI of a VIEW intent (after
 * tracking that open) or from a parcelable extra. If no query can be obtained, the screen reports
 * an error to Sentry and closes. On first creation it sets the action bar title and places a
 * SearchResultFragment for the query into the loaded container. Seen jobs are forced to disk when
 * the screen stops, and only requested to be saved when instance state is saved.
 */
package dk.obmenex.jobindex.ui.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.model.Jobs;
import dk.obmenex.jobindex.model.Query;
import dk.obmenex.jobindex.ui.util.ActivityUtils;
import dk.obmenex.jobindex.ui.util.WebViewActivity;

import io.sentry.Sentry;
import io.sentry.SentryLevel;

/**
 * Show a search result
 */
public class SearchResultActivity extends WebViewActivity {

    private static final String TAG = "SearchResultActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        ActivityUtils.setActionBar(this, R.id.toolbar, true);

        Intent intent = getIntent();
        Query query;
        // Deep links arrive as ACTION_VIEW. The URI is logged as an empty string when absent, but
        // the raw getData() result is still passed to the parser.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            Uri uri = intent.getData();
            getJixApplication().getTracker().trackOpenViaUrl(uri == null ? "" : uri.toString());
            query = Query.fromJobsearchUri(intent.getData());
        }
        else {
            query = intent.getParcelableExtra("dk.obmenex.Jobindex.query");
        }

        // A null query can come from a URI that fails to parse or from a missing extra; in either
        // case nothing can be shown.
        if (query == null) {
            Sentry.captureMessage("SearchResultActivity got null query", SentryLevel.ERROR);
            finish();
            return;
        }

        // After recreation the fragment manager restores the existing fragment, so adding a new
        // one here would create a second copy.
        if (savedInstanceState == null) {
            int titleResId;
            // The same title resource is handed to the fragment, so the bar and the fragment agree
            // on the title.
            if (query.isLibraryQuery()) {
                titleResId = R.string.jobagent;
            }
            else {
                titleResId = R.string.search;
            }

            ActivityUtils.setActionBarTitle(this, titleResId);
            SearchResultFragment fragment = SearchResultFragment.newInstance(query, false,
                    titleResId, true);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.activity_loaded, fragment)
                    .commit();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Jobs.forceSaveSeenJobsToDisk();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Jobs.requestSaveSeenJobsToDisk();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar's up button just closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
