/*
 * Handles a tap on "rate the app": it logs the tap, remembers when it happened, and opens the
 * store listing for a fixed package id.
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.preference.Preference;

import dk.obmenex.jobindex.JobindexApplication;

import java.util.Date;

public class RateAppPreference extends Preference {

    public RateAppPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onClick() {
        JobindexApplication.Companion.getJixApplication().getTracker().trackRateAppClicked();
        // Saves the tap time in milliseconds under "last-clicked" in the "rate-app" preferences
        // file. apply() writes it asynchronously.
        getContext().getSharedPreferences("rate-app", Context.MODE_PRIVATE)
                .edit().putLong("last-clicked", new Date().getTime()).apply();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "dk.stepstone.StepStone"));
        getContext().startActivity(intent);
    }
}
