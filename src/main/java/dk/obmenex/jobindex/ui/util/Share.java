package dk.obmenex.jobindex.ui.util;

import android.app.Activity;
import android.content.Intent;

import dk.obmenex.jobindex.JobindexApplication;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.tracking.TrackerDispatcher;

/**
 * Sharing through the system share sheet.
 */
public class Share {

    /**
     * Offers the job's title and link to any app that accepts plain text.
     */
    public static void shareJob(Activity activity, JobsearchItem job) {
        final String title = job.getTitle();
        final String url = job.getShareUrl();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_job)));

        // Tracking is skipped when the application or its tracker is absent.
        JobindexApplication application = JobindexApplication.Companion.getJixApplication();
        if (application != null) {
            TrackerDispatcher tracker = application.getTracker();
            if (tracker != null) {
                tracker.trackJobShared();
            }
        }
    }
}
