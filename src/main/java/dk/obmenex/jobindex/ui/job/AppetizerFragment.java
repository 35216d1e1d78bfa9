/*
 * Renders a job's description as HTML in a web view, wrapped with a style sheet chosen for tablet
 * or phone layout, above a row of action buttons. The host calls setContent, which builds the HTML
 * and calls updateViewContents. That method returns early until both the web view and the job
 * exist, so onResume calls it again once the view is ready. onWebViewCreated binds the layout,
 * wires the button clicks and records the button row's weight sum, which later layout subtracts
 * from. The nested web client serves images from the app image cache, opens links outside the web
 * view and tells the listener when the page has finished.
 */
package dk.obmenex.jobindex.ui.job;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dk.obmenex.jobindex.ImageCache;
import dk.obmenex.jobindex.JobindexApplication;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.data.Styles;
import dk.obmenex.jobindex.databinding.AppetizerButtonsBinding;
import dk.obmenex.jobindex.databinding.FragmentSearchAppetizerBinding;
import dk.obmenex.jobindex.helper.DisplaySizeHelper;
import dk.obmenex.jobindex.helper.URLHelper;
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity;
import dk.obmenex.jobindex.ui.quickapply.QuickApplyController;
import dk.obmenex.jobindex.ui.util.WebViewFragment;
import dk.stepstone.StepStone.R;

import io.sentry.Sentry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class AppetizerFragment extends WebViewFragment {
    private static final String TAG = "AppetizerFragment";
    /**
     * Static and shared by every instance. Its android map is looked up by the keys "tablet" and
     * "default".
     */
    public static Styles styles = new Styles();
    private String mHtml = "";
    private JobsearchItem mJobitem;
    private OnAppetizerInteractionListener mListener;
    /**
     * Starts at 4 and is replaced in onWebViewCreated by the layout's weight sum after the phone
     * adjustment.
     */
    private Float mWeightSum = 4f;
    private View mProgress;
    private FragmentSearchAppetizerBinding appetizerBinding;
    private AppetizerButtonsBinding buttonsBinding;

    public AppetizerFragment() {
    }

    /**
     * setContent runs before the fragment is attached, so rendering waits for onResume once the
     * view exists.
     */
    public static AppetizerFragment replace(Context context, FragmentManager fm, @IdRes int containerViewId, JobsearchItem jobitem) {

        AppetizerFragment fragment = new AppetizerFragment();
        fragment.setContent(context, jobitem);

        fm.beginTransaction()
                .replace(containerViewId, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();

        return fragment;
    }

    /**
     * Returns null while no job is set.
     */
    public String getJobId() {
        String tid = null;
        if (mJobitem != null) {
            tid = mJobitem.getTid();
        }
        return tid;
    }

    /**
     * A null job or an empty description leaves mHtml empty, which hides the web view.
     */
    public void setContent(Context context, JobsearchItem jobitem) {
        mJobitem = jobitem;
        if (mJobitem != null && mJobitem.getDescription().length() > 0) {
            int orientation = context.getResources().getConfiguration().orientation;

            boolean tabletSize = DisplaySizeHelper.Companion.useTabletLayout();


            String styleCss = "";
            // Missing styles are reported to Sentry, and the page is still built.
            if (AppetizerFragment.styles.getAndroid() == null) {
                styleCss = null;
                Sentry.captureMessage("Android styles missing in AppetizerFragment");
            } else {
                if (tabletSize) {
                    styleCss = AppetizerFragment.styles.getAndroid().get("tablet");
                } else {
                    styleCss = AppetizerFragment.styles.getAndroid().get("default");
                }
            }

            // For example, CSS "p{}" and description "<p>Hi</p>" produce "<html><head><style
            // type='text/css'>p{}</style></head><body><p>Hi</p></body></html>".
            String css = "<html><head><style type='text/css'>"
                    + styleCss
                    + "</style></head><body>";
            mHtml = css + mJobitem.getDescription() + "</body></html>";

        } else {
            mHtml = "";
        }
        updateViewContents();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracks the view only on first creation, not when recreated from saved state.
        if (savedInstanceState == null) {
            JobindexApplication.Companion.getJixApplication().getTracker().trackJobAppetizer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mJobitem != null) {
            updateViewContents();
        }
    }

    /**
     * The listener is the activity if it implements the interface, else the parent fragment, else
     * null; onPageFinished checks for null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAppetizerInteractionListener) {
            mListener = (OnAppetizerInteractionListener) context;
        } else {
            final Fragment parent = getParentFragment();
            if (parent instanceof OnAppetizerInteractionListener) {
                mListener = (OnAppetizerInteractionListener) parent;
            }
        }
    }

    public void updateViewContents() {
        final WebView webview = this.getWebView();
        if (webview == null || mJobitem == null) {
            return;
        }
        buttonsBinding.setJob(mJobitem);
        mProgress.setVisibility(View.GONE);
        buttonsBinding.buttonContainer.setVisibility(View.VISIBLE);
        if (mHtml.length() > 0) {
            webview.setVisibility(View.VISIBLE);
            // The HTML is loaded inline with an empty base URL and no history URL.
            webview.loadDataWithBaseURL("", mHtml, "text/html", "UTF-8", null);
        } else {
            webview.setVisibility(View.GONE);
        }
        buttonsBinding = appetizerBinding.buttonContainer;
        // Quick apply shows only for non-archived jobs that offer it. With it the row uses the
        // full recorded weight sum, and without it one less. For example, 3 on a phone (4 minus
        // the hidden save button) becomes 2 without quick apply.
        if (mJobitem.hasQuickApply() && mJobitem.isArchived() == false) {
            buttonsBinding.quickApply.setVisibility(View.VISIBLE);
            buttonsBinding.quickApplyDivider.setVisibility(View.VISIBLE);
            buttonsBinding.buttonContainer.setWeightSum(mWeightSum);
        } else {
            buttonsBinding.quickApply.setVisibility(View.GONE);
            buttonsBinding.quickApplyDivider.setVisibility(View.GONE);
            buttonsBinding.buttonContainer.setWeightSum(mWeightSum - 1);
        }

        // notifyChange refreshes every bound expression, not just the archived flag.
        appetizerBinding.setIsArchived(mJobitem.isArchived());
        appetizerBinding.notifyChange();
    }
    
    @Override
    protected void onWebViewCreated(View view, WebView webview, Bundle savedInstanceState) {

        mProgress = view.findViewById(R.id.progress);
        webview.setWebViewClient(new Client(this));
        final WebSettings settings = webview.getSettings();
        // The job description may depend on JavaScript, so it is enabled for the inline page.
        settings.setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        appetizerBinding = FragmentSearchAppetizerBinding.bind(view.findViewById(dk.obmenex.jobindex.R.id.fragment_search_appetizer));

        buttonsBinding = appetizerBinding.buttonContainer;

        buttonsBinding.showJob.setOnClickListener(this::onShowJobClick);
        buttonsBinding.showCompanyprofile.setOnClickListener(this::onShowProfileClick);
        buttonsBinding.saveJob.setOnClickListener(this::onSaveJobClick);

        if (!DisplaySizeHelper.Companion.useTabletLayout()) {// only showing save job on big screens
            buttonsBinding.saveJob.setVisibility(View.GONE);
            buttonsBinding.saveJobDivider.setVisibility(View.GONE);
            // Hiding the save button also drops its share of the row's weight, so the remaining
            // buttons fill the width.
            buttonsBinding.buttonContainer.setWeightSum(buttonsBinding.buttonContainer.getWeightSum() - 1);
        }

        buttonsBinding.quickApply.setOnClickListener(this::onQuickApplyClick);

        // Read after the phone adjustment, so updateViewContents subtracts from the adjusted
        // value.
        mWeightSum = buttonsBinding.buttonContainer.getWeightSum();

        webview.setBackgroundColor(ContextCompat.getColor(getContext(), dk.obmenex.jobindex.R.color.appetizer_background));
    }

    public void onQuickApplyClick(View v) {
        if (mJobitem != null) {
            QuickApplyController.INSTANCE.pressedQuickApply(mJobitem, requireActivity(),true);
        }
    }

    /**
     * Each click handler ignores clicks until a job is set.
     */
    public void onShowJobClick(View v) {
        if (mJobitem != null) {
            AdDisplayActivity.open(getActivity(), mJobitem.getTid());
        }
    }

    public void onShowProfileClick(View view) {
        if (mJobitem != null) {
            CompanyProfileActivity.openCompanyProfile(getActivity(), mJobitem.getCompanyid(), mJobitem.getCompanyName(), "");
        }
    }

    /**
     * Also called from the activity's menu with a null view, which this method never reads.
     */
    public void onSaveJobClick(View view) {
        if (mJobitem == null) {
            return;
        }
        FragmentActivity activity = getActivity();

        mJobitem.handleToggleClick(activity);
    }

    public interface OnAppetizerInteractionListener {
        void onAppetizerLoaded();
    }

    /**
     * Keeps the fragment to read its job, buttons and listener.
     */
    private static class Client extends WebViewClient {

        private AppetizerFragment fragment;

        private Client(AppetizerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // The type is guessed from the URL's file name, e.g. "logo.png" gives "image/png".
            // Unknown or non-image types load normally.
            String contentType = URLConnection.guessContentTypeFromName(url);

            if (contentType == null || !contentType.startsWith("image")) {
                return super.shouldInterceptRequest(view, url);
            }

            try {
                // The image is decoded from the app cache and then re-encoded into bytes for the
                // web view.
                Bitmap icon = ImageCache.INSTANCE.loadSynchronous(url);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                // JPEG is encoded as JPEG at quality 75. PNG is lossless, so its quality value is
                // ignored.
                if (contentType.endsWith("jpeg")) {
                    icon.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
                } else if (contentType.endsWith("jpg")) {
                    icon.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
                } else if (contentType.endsWith("png")) {
                    icon.compress(Bitmap.CompressFormat.PNG, 75, byteArrayOutputStream);
                } else {
                    // Other image types, GIF among them, are not re-encoded and load normally.
                    return super.shouldInterceptRequest(view, url);
                }

                InputStream inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                // Serves the re-encoded bytes under the guessed type. An IOException falls back to
                // a normal load.
                return new WebResourceResponse(contentType, "UTF-8", inputStream);
            } catch (IOException e) {
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return false;
            }

            if (fragment.mJobitem.getUrl().equals(url)) {
                AdDisplayActivity.open(activity, fragment.mJobitem.getTid());
            } else {
                URLHelper.Companion.openURL(activity, Uri.parse(url));
            }
            return true;
        }

        /**
         * Shows the button row and notifies the listener once the page has finished loading.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (fragment.buttonsBinding != null) {
                fragment.buttonsBinding.getRoot().setVisibility(View.VISIBLE);
            }
            if (fragment.mListener != null) {
                fragment.mListener.onAppetizerLoaded();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return dk.obmenex.jobindex.R.layout.fragment_search_appetizer;
    }
}
