/*
 * Builds a company's basic-info list from a profile fetched through CompanyProfileCache: a
 * logo/online-jobs row, then separator-headed rows for address, home page and career site when
 * present. The fetch runs on the io scheduler and delivers on the main thread into setupView,
 * which stores the profile in a field that the inner row classes read. Rows for address and links
 * start an external activity on click, while the logo row loads a job query in the hosting
 * activity. The subscription is disposed in onDestroyView.
 */
package dk.obmenex.jobindex.ui.companyprofile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import dk.obmenex.jobindex.ImageCache;
import dk.obmenex.jobindex.ImageCacheCallbackInterface;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.CompanyProfile;
import dk.obmenex.jobindex.helper.URLHelper;
import dk.obmenex.jobindex.model.CompanyProfileCache;
import dk.obmenex.jobindex.model.Query;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;
import dk.obmenex.jobindex.ui.util.StaticListAdapter;
import dk.obmenex.jobindex.ui.util.StaticListItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BaseInfoFragment extends Fragment {
	private static final String TAG = BaseInfoFragment.class.getSimpleName();

	/**
	 * Set in setupView and read by every inner row class, so rows must not be bound before the
	 * profile arrives.
	 */
	private CompanyProfile profile;

	private Disposable disposable;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		final View result = inflater.inflate(R.layout.listview_layout, container, false);

		// Without arguments nothing is fetched and the list stays empty.
		final Bundle bundle = getArguments();
		if (bundle != null) {
			// getInt yields 0 when the key is absent, so a missing id still triggers a fetch for
			// id 0.
			final Integer companyProfileId = bundle.getInt("companyProfileId");
			// Errors go to Sentry through LogErrorToSentryAction and leave the list empty.
			disposable = CompanyProfileCache
				.Companion
				.getCacheOrFetch(companyProfileId, false)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(profile -> setupView(profile, result, inflater), new LogErrorToSentryAction());
		}

		return result;
	}

	@Override
	public void onDestroyView() {
		// Disposing here stops a late profile from reaching setupView after the view it fills has
		// been destroyed.
		if (disposable != null) {
			disposable.dispose();
			disposable = null;
		}
		super.onDestroyView();
	}

	private void setupView(final CompanyProfile profile, final View result, final LayoutInflater inflater) {
		this.profile = profile;

		ListView listview = result.findViewById(android.R.id.list);
		// Zero divider height removes the dividers between rows; the separator rows mark the
		// sections instead.
		listview.setDividerHeight(0);

		StaticListAdapter adapter = new StaticListAdapter(listview, inflater);
		// The logo row always comes first; each later section adds a separator and its row only
		// when its field is set. Example: a profile with an address and a home URL but no career
		// URL yields logo, separator, address, separator, link.
		adapter.addItem(new LogoItem(profile));

		if (this.profile.address != null) {
			adapter.addItem(new SeparatorItem(R.string.address));
			adapter.addItem(new AddressItem(this.profile.name, this.profile.address));
		}
		// TextUtils.isEmpty treats null and "" alike, so neither adds a row.
		if (!TextUtils.isEmpty(this.profile.home_url)) {
			adapter.addItem(new SeparatorItem(R.string.homeurl));
			adapter.addItem(new LinkItem(this.profile.home_url));
		}
		if (!TextUtils.isEmpty(this.profile.careersite_url)) {
			adapter.addItem(new SeparatorItem(R.string.careerurl));
			adapter.addItem(new LinkItem(this.profile.careersite_url));
		}
		listview.setAdapter(adapter);
	}

	class LogoItem extends StaticListItem {

		class LogoViewHolder {
			ImageView logo;
			View progress;
			TextView text;
		}

		String logo_url;

		LogoItem(final CompanyProfile profile) {
			// A null logo URL is stored as "" so the length checks below can pick the layout
			// without null tests.
			logo_url = (profile.logo_url != null) ? profile.logo_url : "";
		}

		@Override
		public View instantiateView(StaticListAdapter adapter, int index,
									LayoutInflater inflater, ViewGroup parent) {
			// The logo layout is chosen only for a non-empty URL; the other layout is used
			// otherwise.
			final View result = inflater.inflate((logo_url.length() > 0)
					? R.layout.company_info_logo_entry
					: R.layout.company_info_nologo_entry, parent, false);

			final LogoViewHolder holder = new LogoViewHolder();
			if (logo_url.length() > 0) {
				holder.logo = result.findViewById(R.id.logo);
				holder.progress = result.findViewById(dk.stepstone.StepStone.R.id.progress);
				holder.text = result.findViewById(R.id.online_count);
			} else {
				// In the no-logo layout the root view is itself the TextView, so logo and progress
				// stay null.
				holder.text = (TextView) result;
			}
			// The holder is stored on the view so reuseView can reach the children without looking
			// them up again.
			result.setTag(holder);

			return result;
		}

		@Override
		public View reuseView(View rootView) {
			final LogoViewHolder holder = (LogoViewHolder) rootView.getTag();

			// Only the logo layout has an image to load; the progress view is hidden after either
			// outcome.
			if (holder.logo != null) {
				ImageCache.INSTANCE.load(logo_url, holder.logo, 0, 0,
					new ImageCacheCallbackInterface() {
						@Override
						public void onSuccess() {
							holder.logo.setVisibility(View.VISIBLE);
							holder.progress.setVisibility(View.GONE);
						}

						@Override
						public void onError() {
							holder.logo.setVisibility(View.GONE);
							holder.progress.setVisibility(View.GONE);
						}
					});
			}

			int online_jobs = profile.online_jobs;
			// Picks the plural form for the count and formats the count into it, e.g. 1 takes the
			// singular form and 5 the plural.
			holder.text.setText(getResources().getQuantityString(R.plurals.online_ads, online_jobs, online_jobs));

			return rootView;
		}

		@Override
		public void itemClicked(StaticListAdapter adapter, int index) {
			// Clicking the logo row opens a query for this company's name and id; the host
			// activity is cast, so this row only works inside CompanyProfileActivity.
			final Query query = new Query(profile.name, profile.id);
			((CompanyProfileActivity) getActivity()).loadQuery(query);
		}
	}

	class SeparatorItem extends StaticListItem {
		/**
		 * A string resource id, not literal text.
		 */
		int text;

		public SeparatorItem(int text) {
			this.text = text;
		}

		@Override
		public View instantiateView(StaticListAdapter adapter, int index,
									LayoutInflater inflater, ViewGroup parent) {
			View result = inflater.inflate(R.layout.listseparator, parent, false);
			return result;
		}

		@Override
		public View reuseView(View rootView) {
			((TextView) rootView.findViewById(R.id.textview)).setText(text);
			return rootView;
		}

		@Override
		public boolean isEnabled() { return false; }
	}

	/**
	 * Subclasses supply only the Intent; the final click handler starts it and turns a missing
	 * target activity into a long toast instead of a crash.
	 */
	abstract class StaticStartActivityListItem extends StaticListItem {
		abstract Intent itemClickedIntent();

		@Override
		public final void itemClicked(StaticListAdapter adapter, int index) {
			Intent intent = itemClickedIntent();
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getActivity(), R.string.google_maps_not_found, Toast.LENGTH_LONG).show();
			}
		}
	}

	class AddressItem extends StaticStartActivityListItem {
		String companyname;
		CompanyProfile.Address address;

		public AddressItem(String companyname, CompanyProfile.Address address) {
			this.companyname = companyname;
			this.address = address;
		}

		@Override
		public View instantiateView(StaticListAdapter adapter, int index,
									LayoutInflater inflater, ViewGroup parent) {
			final View result = inflater.inflate(R.layout.company_info_address_entry, parent, false);
			return result;
		}

		@Override
		public View reuseView(View rootView) {
			((TextView) rootView.findViewById(R.id.companyname)).setText(profile.name);
			((TextView) rootView.findViewById(R.id.address)).setText(address.address);
			return rootView;
		}

		@Override
		Intent itemClickedIntent() {
			// Builds a geo query URI with the encoded address and the encoded company name in
			// parentheses, e.g. address "Main St 1" and name "Shop" give
			// geo:0,0?q=Main%20St%201(Shop).
			String uriStr = "geo:0,0?q=";
			uriStr = uriStr + Uri.encode(address.address);
			uriStr = uriStr + "(";
			uriStr = uriStr + Uri.encode(companyname);
			uriStr = uriStr + ")";
			Uri uri = Uri.parse(uriStr);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			return intent;
		}
	}

	class LinkItem extends StaticStartActivityListItem {
		String url;

		public LinkItem(String url) {
			this.url = url;
		}

		@Override
		public View instantiateView(StaticListAdapter adapter, int index,
									LayoutInflater inflater, ViewGroup parent) {
			final View result = inflater.inflate(R.layout.company_info_link_entry, parent, false);
			return result;
		}

		@Override
		public View reuseView(View rootView) {
			((TextView) rootView).setText(url);
			return rootView;
		}

		@Override
		public Intent itemClickedIntent() {
			// The browser intent comes from URLHelper for the parsed URL; if no activity handles
			// it, the base class shows its toast.
			return URLHelper.Companion.getBrowserIntent(getActivity(), Uri.parse(url));
		}
	}
}
