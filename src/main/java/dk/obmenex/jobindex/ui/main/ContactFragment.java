/*
 * Shows the contact details of the site currently selected in GlobalState and makes each detail
 * tappable. onViewCreated fills the labels from that site and registers the fragment as their
 * click listener. onClick reads the site again, builds an Intent from the tapped view's id and
 * starts it, or shows a Snackbar when no app can handle it. When the site's country code is "se",
 * the address, the phone row and the logo are hidden instead of the phone being wired up.
 */
package dk.obmenex.jobindex.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.trello.rxlifecycle3.components.support.RxFragment;

import dk.obmenex.jobindex.GlobalState;
import dk.obmenex.jobindex.JobindexApplication;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.ActivityUtils;
import dk.obmenex.jobindex.ui.util.ImageBanner;

import io.sentry.Sentry;

public class ContactFragment extends RxFragment implements View.OnClickListener {
    private static final String TAG = "ContactFragment";

    public ContactFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks the fragment as adding items to its host activity's options menu.
        setHasOptionsMenu(true);

        View v = inflater.inflate(R.layout.fragment_contact, container, false);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        // Put the correct text into the labels
        GlobalState.Site currentSite = GlobalState.getInstance().getCurrentSite();
        TextView homepage = v.findViewById(R.id.homepage);
        // Only the host part of the base URI is displayed, while a tap in onClick opens the full
        // URI.
        homepage.setText(currentSite.baseUri.getHost());
        homepage.setOnClickListener(this);

        TextView email = v.findViewById(R.id.email);
        email.setText(currentSite.supportEmail);
        email.setOnClickListener(this);

        // The check ignores case, so "SE" also matches. In this branch the phone view never gets a
        // listener, so onClick's phone case can only be reached for other sites.
        if (currentSite.getCountryCode().equalsIgnoreCase("se")) {
            TextView address = v.findViewById(R.id.address);
            address.setVisibility(View.GONE);

            View phoneSeparator = v.findViewById(R.id.phone_separator);
            phoneSeparator.setVisibility(View.GONE);

            LinearLayout phoneContainer = v.findViewById(R.id.phone_container);
            phoneContainer.setVisibility(View.GONE);

            ImageBanner imageBanner = v.findViewById(R.id.image);
            imageBanner.setLogo(null);
        } else {
            TextView phone = v.findViewById(R.id.phone);
            phone.setText(currentSite.phone);
            phone.setOnClickListener(this);
        }

        TextView versionLabel = v.findViewById(R.id.version_code);
        versionLabel.setText("4.39.0");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ActivityUtils.setActionBarTitle(getActivity(), R.string.contact_us);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so coming back to this screen from another app, for example
        // after the dial or mail intent, records another screen view.
        JobindexApplication.Companion.getJixApplication().getTracker().trackScreen("contact");
    }

    @Override
    public void onClick(View view) {
        GlobalState.Site site = GlobalState.getInstance().getCurrentSite();

        Intent intent = null;

        // Any view other than the three registered ids leaves intent null, and nothing is started.
        switch (view.getId()) {
            case R.id.homepage:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(site.baseUri);
                break;
            case R.id.email:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_subject));
                // EXTRA_EMAIL expects an array of recipient addresses rather than a single String.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {site.supportEmail});
                break;
            case R.id.phone:
                // Show a dialog to allow user to make a call
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(site.phoneUri);
                break;
        }

        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Sentry.captureException(ex);

                Log.w(TAG, "Error trying to start activity: " + ex.toString());
                Snackbar.make(getView(), R.string.no_app_found, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
