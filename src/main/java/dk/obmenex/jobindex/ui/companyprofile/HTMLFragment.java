/*
 * Shows one HTML page of a company profile in a WebView. The profile id and page name come from
 * the fragment arguments; the profile is fetched through CompanyProfileCache on the io scheduler
 * and delivered on the main thread, where the page whose id matches is loaded against the current
 * site's base URI. The subscription is kept so onDestroyView can dispose it.
 */
package dk.obmenex.jobindex.ui.companyprofile;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import dk.obmenex.jobindex.GlobalState;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.CompanyProfile;
import dk.obmenex.jobindex.model.CompanyProfileCache;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;
import dk.obmenex.jobindex.ui.util.WebViewFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HTMLFragment extends WebViewFragment {
	private Disposable profileSubscription;

	@Override
	public void onDestroyView() {
		if (profileSubscription != null) {
			profileSubscription.dispose();
			profileSubscription = null;
		}
		super.onDestroyView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.webview_layout;
	}

	@Override
	protected void onWebViewCreated(final View result, final WebView webview, final Bundle savedInstanceState) {
		final Bundle bundle = getArguments();
		// Arguments are required here: the bundle is used without a null check, and a missing id
		// reads as 0.
		final Integer companyProfileId = bundle.getInt("companyProfileId");
		final String pageName = bundle.getString("pageName");

		profileSubscription = CompanyProfileCache
			.Companion
			.getCacheOrFetch(companyProfileId, false)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(profile -> setupView(profile, pageName, webview), new LogErrorToSentryAction());
	}

	private void setupView(final CompanyProfile profile, final String pageName, final WebView webview) {
		String html = null;
		// Every page is scanned without stopping, so if several share the id the last one wins.
		for (int i = 0; i < profile.pages.length; ++i) {
			if (profile.pages[i].id.equals(pageName))
				html = profile.pages[i].html;
		}
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The current site's base URI is used so relative links and resources in the page resolve
		// against that site.
		final String baseUri = GlobalState.getInstance().getCurrentSite().baseUri.toString();
		// With no page matching the name the WebView is left as it was.
		if (html != null)
			webview.loadDataWithBaseURL(baseUri, html, "text/html", "UTF-8", null);
	}
}
