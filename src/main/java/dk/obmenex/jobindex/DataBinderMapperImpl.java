/*
 * Maps Android layout resources to their data-binding classes and back again. On getDataBinder, a
 * layout resource id goes through a SparseIntArray to a local number from 1 to 54. The root view's
 * string tag is then checked against the exact tag expected for that layout, and the matching
 * binding class is constructed; unlisted ids give null and missing or unexpected tags throw.
 * getLayoutId goes the other way, from a tag string to the resource id, through a HashMap held in
 * a nested class. convertBrIdToString turns a numeric binding property id into its name through a
 * second nested table. All state is static and filled by static initializers, and no shown method
 * writes to it afterward.
 */
package dk.obmenex.jobindex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.databinding.ActivityAddisplayBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityAppetizerBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityAuthBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityCompanyProfileBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityDesignSystemBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityPasswordBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityPolicyHtmlwebViewBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityQuickApplyCreatedPopupBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityQuickApplyEditBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityUrlWebviewActivityBindingImpl;
import dk.obmenex.jobindex.databinding.AppetizerButtonsBindingImpl;
import dk.obmenex.jobindex.databinding.ApplicationOverviewFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ApplicationSendCoverletterFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ApplicationSendCvFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ApplicationThreadFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ApplicationThreadMessageItemBindingImpl;
import dk.obmenex.jobindex.databinding.CvContactConfirmShareInformationBindingImpl;
import dk.obmenex.jobindex.databinding.DialogCvContactThreadBindingImpl;
import dk.obmenex.jobindex.databinding.DialogLoginBindingImpl;
import dk.obmenex.jobindex.databinding.DialogSelectgeoareaBindingImpl;
import dk.obmenex.jobindex.databinding.ExpandableCategoryEntryBindingImpl;
import dk.obmenex.jobindex.databinding.ExpandableCategoryGroupBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentCvContactDrawerContainerBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentCvContactJobAdBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentCvContactThreadContainerBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentCvContactThreadItemBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentMyjobsBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentMyjobsFilterBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentMyjobsListBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentSavedSearchesBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentSearchAppetizerBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentSearchBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentSearchOptionsBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemMyjobAddressBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemMyjobBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSavedSearchBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSearchResultHeaderBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSearchResultItemBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSelectCompanyBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSelectCompanySelectedBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSelectGeoAreaBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSelectGeoAreaSelectedBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemShowMoreBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSuggestionBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSuggestionSavedSearchBindingImpl;
import dk.obmenex.jobindex.databinding.ListSectionGeoBindingImpl;
import dk.obmenex.jobindex.databinding.MenuDrawerHeaderBindingImpl;
import dk.obmenex.jobindex.databinding.MyjobItemRatingsBindingImpl;
import dk.obmenex.jobindex.databinding.PartialSearchOptionsRadiusBindingImpl;
import dk.obmenex.jobindex.databinding.PartialSearchOptionsRadiusBindingW700dpImpl;
import dk.obmenex.jobindex.databinding.SearchResultItemRatingsBindingImpl;
import dk.obmenex.jobindex.databinding.SearchResultItemTravelTimeBindingImpl;
import dk.obmenex.jobindex.databinding.SplashscreenBindingImpl;
import dk.obmenex.jobindex.databinding.ViewConnectionErrorBindingImpl;
import dk.obmenex.jobindex.databinding.ViewLoginRequiredBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout means keeping four things in step: a LAYOUT_ constant, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If the switch case is left out, that layout's id passes the lookup check
 * and then falls through to null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run without gaps to 54. SparseIntArray.get returns 0 for an
   * absent key, and getDataBinder treats any value not above 0 as an unlisted layout. A constant
   * of 0 would therefore make its layout look the same as an unknown one.
   */
  private static final int LAYOUT_ACTIVITYADDISPLAY = 1;

  private static final int LAYOUT_ACTIVITYAPPETIZER = 2;

  private static final int LAYOUT_ACTIVITYAUTH = 3;

  private static final int LAYOUT_ACTIVITYCOMPANYPROFILE = 4;

  private static final int LAYOUT_ACTIVITYDESIGNSYSTEM = 5;

  private static final int LAYOUT_ACTIVITYPASSWORD = 6;

  private static final int LAYOUT_ACTIVITYPOLICYHTMLWEBVIEW = 7;

  private static final int LAYOUT_ACTIVITYQUICKAPPLYCREATEDPOPUP = 8;

  private static final int LAYOUT_ACTIVITYQUICKAPPLYEDIT = 9;

  private static final int LAYOUT_ACTIVITYURLWEBVIEWACTIVITY = 10;

  private static final int LAYOUT_APPETIZERBUTTONS = 11;

  private static final int LAYOUT_APPLICATIONOVERVIEWFRAGMENT = 12;

  private static final int LAYOUT_APPLICATIONSENDCOVERLETTERFRAGMENT = 13;

  private static final int LAYOUT_APPLICATIONSENDCVFRAGMENT = 14;

  private static final int LAYOUT_APPLICATIONTHREADFRAGMENT = 15;

  private static final int LAYOUT_APPLICATIONTHREADMESSAGEITEM = 16;

  private static final int LAYOUT_CVCONTACTCONFIRMSHAREINFORMATION = 17;

  private static final int LAYOUT_DIALOGCVCONTACTTHREAD = 18;

  private static final int LAYOUT_DIALOGLOGIN = 19;

  private static final int LAYOUT_DIALOGSELECTGEOAREA = 20;

  private static final int LAYOUT_EXPANDABLECATEGORYENTRY = 21;

  private static final int LAYOUT_EXPANDABLECATEGORYGROUP = 22;

  private static final int LAYOUT_FRAGMENTCVCONTACTDRAWERCONTAINER = 23;

  private static final int LAYOUT_FRAGMENTCVCONTACTJOBAD = 24;

  private static final int LAYOUT_FRAGMENTCVCONTACTTHREADCONTAINER = 25;

  private static final int LAYOUT_FRAGMENTCVCONTACTTHREADITEM = 26;

  private static final int LAYOUT_FRAGMENTMYJOBS = 27;

  private static final int LAYOUT_FRAGMENTMYJOBSFILTER = 28;

  private static final int LAYOUT_FRAGMENTMYJOBSLIST = 29;

  private static final int LAYOUT_FRAGMENTSAVEDSEARCHES = 30;

  private static final int LAYOUT_FRAGMENTSEARCH = 31;

  private static final int LAYOUT_FRAGMENTSEARCHAPPETIZER = 32;

  private static final int LAYOUT_FRAGMENTSEARCHOPTIONS = 33;

  /**
   * Numbering follows the resource names, so list_item_myjob is 34 and list_item_myjob_address is
   * 35. The numbers only need to be distinct and positive, because they are private and compared
   * only inside this class.
   */
  private static final int LAYOUT_LISTITEMMYJOB = 34;

  private static final int LAYOUT_LISTITEMMYJOBADDRESS = 35;

  private static final int LAYOUT_LISTITEMSAVEDSEARCH = 36;

  private static final int LAYOUT_LISTITEMSEARCHRESULTHEADER = 37;

  private static final int LAYOUT_LISTITEMSEARCHRESULTITEM = 38;

  private static final int LAYOUT_LISTITEMSELECTCOMPANY = 39;

  /**
   * The plain and "selected" list item layouts are separate layouts with separate numbers and
   * binding classes: 39 and 40 for companies, 41 and 42 for geo areas. They are not one layout in
   * two states.
   */
  private static final int LAYOUT_LISTITEMSELECTCOMPANYSELECTED = 40;

  private static final int LAYOUT_LISTITEMSELECTGEOAREA = 41;

  private static final int LAYOUT_LISTITEMSELECTGEOAREASELECTED = 42;

  private static final int LAYOUT_LISTITEMSHOWMORE = 43;

  private static final int LAYOUT_LISTITEMSUGGESTION = 44;

  private static final int LAYOUT_LISTITEMSUGGESTIONSAVEDSEARCH = 45;

  private static final int LAYOUT_LISTSECTIONGEO = 46;

  private static final int LAYOUT_MENUDRAWERHEADER = 47;

  private static final int LAYOUT_MYJOBITEMRATINGS = 48;

  /**
   * One number covers both variants of partial_search_options_radius. The default layout and the
   * w700dp-qualified layout share a resource id, so getDataBinder tells them apart by tag instead.
   */
  private static final int LAYOUT_PARTIALSEARCHOPTIONSRADIUS = 49;

  private static final int LAYOUT_SEARCHRESULTITEMRATINGS = 50;

  private static final int LAYOUT_SEARCHRESULTITEMTRAVELTIME = 51;

  private static final int LAYOUT_SPLASHSCREEN = 52;

  private static final int LAYOUT_VIEWCONNECTIONERROR = 53;

  /**
   * The highest number, 54, equals the initial capacity given to the lookup below, so the array is
   * sized for all its entries from the start.
   */
  private static final int LAYOUT_VIEWLOGINREQUIRED = 54;

  /**
   * Keyed by R.layout resource ids, which are large, scattered ints, so a SparseIntArray is used
   * rather than an array indexed by id. The static block fills it once, and both getDataBinder
   * overloads read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // Each put pairs one layout resource with its local number. Putting the same resource id twice
    // would keep only the later number, so each resource appears here once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addisplay, LAYOUT_ACTIVITYADDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appetizer, LAYOUT_ACTIVITYAPPETIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_profile, LAYOUT_ACTIVITYCOMPANYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_design_system, LAYOUT_ACTIVITYDESIGNSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy_htmlweb_view, LAYOUT_ACTIVITYPOLICYHTMLWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_apply_created_popup, LAYOUT_ACTIVITYQUICKAPPLYCREATEDPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_apply_edit, LAYOUT_ACTIVITYQUICKAPPLYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_url_webview_activity, LAYOUT_ACTIVITYURLWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appetizer_buttons, LAYOUT_APPETIZERBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_overview_fragment, LAYOUT_APPLICATIONOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_send_coverletter_fragment, LAYOUT_APPLICATIONSENDCOVERLETTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_send_cv_fragment, LAYOUT_APPLICATIONSENDCVFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_thread_fragment, LAYOUT_APPLICATIONTHREADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_thread_message_item, LAYOUT_APPLICATIONTHREADMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cv_contact_confirm_share_information, LAYOUT_CVCONTACTCONFIRMSHAREINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cv_contact_thread, LAYOUT_DIALOGCVCONTACTTHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selectgeoarea, LAYOUT_DIALOGSELECTGEOAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_category_entry, LAYOUT_EXPANDABLECATEGORYENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_category_group, LAYOUT_EXPANDABLECATEGORYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cv_contact_drawer_container, LAYOUT_FRAGMENTCVCONTACTDRAWERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cv_contact_job_ad, LAYOUT_FRAGMENTCVCONTACTJOBAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cv_contact_thread_container, LAYOUT_FRAGMENTCVCONTACTTHREADCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cv_contact_thread_item, LAYOUT_FRAGMENTCVCONTACTTHREADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myjobs, LAYOUT_FRAGMENTMYJOBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myjobs_filter, LAYOUT_FRAGMENTMYJOBSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myjobs_list, LAYOUT_FRAGMENTMYJOBSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_searches, LAYOUT_FRAGMENTSAVEDSEARCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_appetizer, LAYOUT_FRAGMENTSEARCHAPPETIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_options, LAYOUT_FRAGMENTSEARCHOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_myjob, LAYOUT_LISTITEMMYJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_myjob_address, LAYOUT_LISTITEMMYJOBADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_saved_search, LAYOUT_LISTITEMSAVEDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_search_result_header, LAYOUT_LISTITEMSEARCHRESULTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_search_result_item, LAYOUT_LISTITEMSEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_select_company, LAYOUT_LISTITEMSELECTCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_select_company_selected, LAYOUT_LISTITEMSELECTCOMPANYSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_select_geo_area, LAYOUT_LISTITEMSELECTGEOAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_select_geo_area_selected, LAYOUT_LISTITEMSELECTGEOAREASELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_show_more, LAYOUT_LISTITEMSHOWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_suggestion, LAYOUT_LISTITEMSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_suggestion_saved_search, LAYOUT_LISTITEMSUGGESTIONSAVEDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_section_geo, LAYOUT_LISTSECTIONGEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_drawer_header, LAYOUT_MENUDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myjob_item_ratings, LAYOUT_MYJOBITEMRATINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_search_options_radius, LAYOUT_PARTIALSEARCHOPTIONSRADIUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_item_ratings, LAYOUT_SEARCHRESULTITEMRATINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_item_travel_time, LAYOUT_SEARCHRESULTITEMTRAVELTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splashscreen, LAYOUT_SPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_connection_error, LAYOUT_VIEWCONNECTIONERROR);
    // Last of the 54 puts, one for each LAYOUT_ constant. A layout left out of this block returns
    // null from both getDataBinder overloads, even if it has a switch case below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_login_required, LAYOUT_VIEWLOGINREQUIRED);
  }

  /**
   * Builds the binding for a single inflated root view. The resource id picks the case, and the
   * root's tag must name exactly the expected layout file. Returns null when layoutId is not one
   * of the 54 listed layouts, and throws when a listed layout's root has no tag or an unexpected
   * one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unlisted id, get returns 0 and the method goes straight to the final null. Example:
    // R.layout.dialog_login yields 19, which passes the check below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be listed, so views of unlisted layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root has no tag throws here rather than returning null, so a
        // caller can't mistake it for an unbound layout.
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 54 local numbers has a case, and each case either returns or throws. The null
      // after the switch is therefore reached only for unlisted ids.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDISPLAY: {
          // The string literal is the receiver of equals, and equals accepts any Object. A
          // non-String tag simply compares unequal and reaches the throw instead of failing on a
          // cast. Example: a view tagged "layout/activity_addisplay_0" gets an
          // ActivityAddisplayBindingImpl.
          if ("layout/activity_addisplay_0".equals(tag)) {
            return new ActivityAddisplayBindingImpl(component, view);
          }
          // Throwing instead of returning null makes a view from another layout, or a hand-set
          // tag, fail at once, with the received tag included in the message.
          throw new IllegalArgumentException("The tag for activity_addisplay is invalid. Received: " + tag);
        }
        // Each remaining single-tag case follows the same pattern. It returns a binding for the
        // one exact tag and otherwise throws with the layout name and the received tag.
        case  LAYOUT_ACTIVITYAPPETIZER: {
          if ("layout/activity_appetizer_0".equals(tag)) {
            return new ActivityAppetizerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appetizer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYPROFILE: {
          if ("layout/activity_company_profile_0".equals(tag)) {
            return new ActivityCompanyProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDESIGNSYSTEM: {
          if ("layout/activity_design_system_0".equals(tag)) {
            return new ActivityDesignSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_design_system is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORD: {
          if ("layout/activity_password_0".equals(tag)) {
            return new ActivityPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLICYHTMLWEBVIEW: {
          if ("layout/activity_policy_htmlweb_view_0".equals(tag)) {
            return new ActivityPolicyHtmlwebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_policy_htmlweb_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUICKAPPLYCREATEDPOPUP: {
          if ("layout/activity_quick_apply_created_popup_0".equals(tag)) {
            return new ActivityQuickApplyCreatedPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_apply_created_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUICKAPPLYEDIT: {
          if ("layout/activity_quick_apply_edit_0".equals(tag)) {
            return new ActivityQuickApplyEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_apply_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYURLWEBVIEWACTIVITY: {
          if ("layout/activity_url_webview_activity_0".equals(tag)) {
            return new ActivityUrlWebviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_url_webview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_APPETIZERBUTTONS: {
          if ("layout/appetizer_buttons_0".equals(tag)) {
            return new AppetizerButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appetizer_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONOVERVIEWFRAGMENT: {
          if ("layout/application_overview_fragment_0".equals(tag)) {
            return new ApplicationOverviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for application_overview_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONSENDCOVERLETTERFRAGMENT: {
          if ("layout/application_send_coverletter_fragment_0".equals(tag)) {
            return new ApplicationSendCoverletterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for application_send_coverletter_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONSENDCVFRAGMENT: {
          if ("layout/application_send_cv_fragment_0".equals(tag)) {
            return new ApplicationSendCvFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for application_send_cv_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONTHREADFRAGMENT: {
          if ("layout/application_thread_fragment_0".equals(tag)) {
            return new ApplicationThreadFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for application_thread_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONTHREADMESSAGEITEM: {
          if ("layout/application_thread_message_item_0".equals(tag)) {
            return new ApplicationThreadMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for application_thread_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CVCONTACTCONFIRMSHAREINFORMATION: {
          if ("layout/cv_contact_confirm_share_information_0".equals(tag)) {
            return new CvContactConfirmShareInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cv_contact_confirm_share_information is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCVCONTACTTHREAD: {
          if ("layout/dialog_cv_contact_thread_0".equals(tag)) {
            return new DialogCvContactThreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cv_contact_thread is invalid. Received: " + tag);
        }
        // Worked example: getDataBinder(component, view, R.layout.dialog_login) looks up 19 and
        // lands here. With the tag "layout/dialog_login_0" it returns DialogLoginBindingImpl; any
        // other tag, even one differing only in its suffix such as "_1", throws.
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTGEOAREA: {
          if ("layout/dialog_selectgeoarea_0".equals(tag)) {
            return new DialogSelectgeoareaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_selectgeoarea is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDABLECATEGORYENTRY: {
          if ("layout/expandable_category_entry_0".equals(tag)) {
            return new ExpandableCategoryEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expandable_category_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDABLECATEGORYGROUP: {
          if ("layout/expandable_category_group_0".equals(tag)) {
            return new ExpandableCategoryGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expandable_category_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCVCONTACTDRAWERCONTAINER: {
          if ("layout/fragment_cv_contact_drawer_container_0".equals(tag)) {
            return new FragmentCvContactDrawerContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cv_contact_drawer_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCVCONTACTJOBAD: {
          if ("layout/fragment_cv_contact_job_ad_0".equals(tag)) {
            return new FragmentCvContactJobAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cv_contact_job_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCVCONTACTTHREADCONTAINER: {
          if ("layout/fragment_cv_contact_thread_container_0".equals(tag)) {
            return new FragmentCvContactThreadContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cv_contact_thread_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCVCONTACTTHREADITEM: {
          if ("layout/fragment_cv_contact_thread_item_0".equals(tag)) {
            return new FragmentCvContactThreadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cv_contact_thread_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYJOBS: {
          if ("layout/fragment_myjobs_0".equals(tag)) {
            return new FragmentMyjobsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myjobs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYJOBSFILTER: {
          if ("layout/fragment_myjobs_filter_0".equals(tag)) {
            return new FragmentMyjobsFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myjobs_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYJOBSLIST: {
          if ("layout/fragment_myjobs_list_0".equals(tag)) {
            return new FragmentMyjobsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myjobs_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDSEARCHES: {
          if ("layout/fragment_saved_searches_0".equals(tag)) {
            return new FragmentSavedSearchesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_searches is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHAPPETIZER: {
          if ("layout/fragment_search_appetizer_0".equals(tag)) {
            return new FragmentSearchAppetizerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_appetizer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHOPTIONS: {
          if ("layout/fragment_search_options_0".equals(tag)) {
            return new FragmentSearchOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_options is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMYJOB: {
          if ("layout/list_item_myjob_0".equals(tag)) {
            return new ListItemMyjobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_myjob is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMYJOBADDRESS: {
          if ("layout/list_item_myjob_address_0".equals(tag)) {
            return new ListItemMyjobAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_myjob_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSAVEDSEARCH: {
          if ("layout/list_item_saved_search_0".equals(tag)) {
            return new ListItemSavedSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_saved_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCHRESULTHEADER: {
          if ("layout/list_item_search_result_header_0".equals(tag)) {
            return new ListItemSearchResultHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_search_result_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCHRESULTITEM: {
          if ("layout/list_item_search_result_item_0".equals(tag)) {
            return new ListItemSearchResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_search_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSELECTCOMPANY: {
          if ("layout/list_item_select_company_0".equals(tag)) {
            return new ListItemSelectCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_select_company is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSELECTCOMPANYSELECTED: {
          if ("layout/list_item_select_company_selected_0".equals(tag)) {
            return new ListItemSelectCompanySelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_select_company_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSELECTGEOAREA: {
          if ("layout/list_item_select_geo_area_0".equals(tag)) {
            return new ListItemSelectGeoAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_select_geo_area is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSELECTGEOAREASELECTED: {
          if ("layout/list_item_select_geo_area_selected_0".equals(tag)) {
            return new ListItemSelectGeoAreaSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_select_geo_area_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSHOWMORE: {
          if ("layout/list_item_show_more_0".equals(tag)) {
            return new ListItemShowMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_show_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSUGGESTION: {
          if ("layout/list_item_suggestion_0".equals(tag)) {
            return new ListItemSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSUGGESTIONSAVEDSEARCH: {
          if ("layout/list_item_suggestion_saved_search_0".equals(tag)) {
            return new ListItemSuggestionSavedSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_suggestion_saved_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSECTIONGEO: {
          if ("layout/list_section_geo_0".equals(tag)) {
            return new ListSectionGeoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_section_geo is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUDRAWERHEADER: {
          if ("layout/menu_drawer_header_0".equals(tag)) {
            return new MenuDrawerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_drawer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MYJOBITEMRATINGS: {
          if ("layout/myjob_item_ratings_0".equals(tag)) {
            return new MyjobItemRatingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myjob_item_ratings is invalid. Received: " + tag);
        }
        // This is the only case with two accepted tags. The w700dp-qualified variant and the
        // default layout share one resource id and the local number 49, but have different binding
        // classes, so the tag's folder prefix decides which one is built.
        case  LAYOUT_PARTIALSEARCHOPTIONSRADIUS: {
          // Example: the tag "layout-w700dp/partial_search_options_radius_0" returns
          // PartialSearchOptionsRadiusBindingW700dpImpl. The two accepted strings differ in their
          // prefix, so at most one test can match, and the order of the checks doesn't change the
          // result.
          if ("layout-w700dp/partial_search_options_radius_0".equals(tag)) {
            return new PartialSearchOptionsRadiusBindingW700dpImpl(component, view);
          }
          // Example: "layout/partial_search_options_radius_0" returns the default
          // PartialSearchOptionsRadiusBindingImpl. A tag matching neither string reaches the throw
          // below.
          if ("layout/partial_search_options_radius_0".equals(tag)) {
            return new PartialSearchOptionsRadiusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_search_options_radius is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTITEMRATINGS: {
          if ("layout/search_result_item_ratings_0".equals(tag)) {
            return new SearchResultItemRatingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_item_ratings is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTITEMTRAVELTIME: {
          if ("layout/search_result_item_travel_time_0".equals(tag)) {
            return new SearchResultItemTravelTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_item_travel_time is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHSCREEN: {
          if ("layout/splashscreen_0".equals(tag)) {
            return new SplashscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splashscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONNECTIONERROR: {
          if ("layout/view_connection_error_0".equals(tag)) {
            return new ViewConnectionErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_connection_error is invalid. Received: " + tag);
        }
        // This is the last case, 54. A layout added later needs its own case here as well as a
        // lookup entry, or its id passes the check above and falls through to null.
        case  LAYOUT_VIEWLOGINREQUIRED: {
          if ("layout/view_login_required_0".equals(tag)) {
            return new ViewLoginRequiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_login_required is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every listed number has a case that returns or
    // throws.
    return null;
  }

  /**
   * Overload for bindings built from an array of root views. It uses the same lookup and the same
   * tag rule, with the tag taken from the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, since that read would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same 0-for-absent lookup as the single-view overload, so unlisted ids return null
    // without any tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view path, a listed layout whose first view has no tag throws here
        // rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases. For every listed layout whose first view has a tag, this
      // overload returns null, so within this mapper each of the 54 layouts gets its binding only
      // from the single-view overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root view's tag string back to its layout resource id. It is the reverse of the tag
   * check in getDataBinder and relies on the same tag strings.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. 0 is also the answer for an unknown tag, so a
    // caller can't tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer. The map is
    // therefore built on the first call rather than when this class loads, and later calls reuse
    // it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is present. Example: "layout/splashscreen_0" gives
    // R.layout.splashscreen, while "layout/splashscreen_1" or "splashscreen" gives 0, because keys
    // must match exactly, folder prefix and suffix included.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding property id into its name through InnerBrLookup, which lists ids 0
   * through 78.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, and that null is passed back unchanged.
    // Example: 78 gives "viewed", while 79 or -1 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, sized for and holding a single dependency mapper from the
   * androidx data binding base adapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one,
    // DataBinderMapperImpl, so an import would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so that its table is built on first use, from convertBrIdToString, rather than when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 79 matches the keys 0 through 78 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(79);

    static {
      // Id 0 is "_all". Ids 1 to 78 follow their names in character-code order, where capitals
      // sort before underscores and lower case, so cvContact is 7 and cv_contact is 8.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "anonymous");
      sKeys.put(3, "application");
      sKeys.put(4, "applied");
      sKeys.put(5, "canEdit");
      sKeys.put(6, "companynameText");
      sKeys.put(7, "cvContact");
      // cvContact and cv_contact are separate properties with separate ids, as are myJob 43 and
      // myjob 44, and isLoggedIn 31 and is_logged_in 35. A lookup by id returns exactly one
      // spelling, so the pairs can't be used interchangeably.
      sKeys.put(8, "cv_contact");
      sKeys.put(9, "description");
      sKeys.put(10, "editAgentMode");
      sKeys.put(11, "enableCompact");
      sKeys.put(12, "errorMessage");
      sKeys.put(13, "expanded");
      sKeys.put(14, "feedback_state");
      sKeys.put(15, "footerText");
      sKeys.put(16, "hasCompanies");
      sKeys.put(17, "hasError");
      sKeys.put(18, "hasGeoAreas");
      sKeys.put(19, "hasJobagent");
      sKeys.put(20, "hasRadius");
      sKeys.put(21, "hasSubcategories");
      sKeys.put(22, "header");
      sKeys.put(23, "isArchived");
      sKeys.put(24, "isBlocked");
      sKeys.put(25, "isCompact");
      sKeys.put(26, "isEmpty");
      sKeys.put(27, "isExpired");
      sKeys.put(28, "isFirstItem");
      sKeys.put(29, "isLastItem");
      sKeys.put(30, "isLoading");
      sKeys.put(31, "isLoggedIn");
      sKeys.put(32, "isPdfFile");
      sKeys.put(33, "isSelected");
      sKeys.put(34, "is_local");
      sKeys.put(35, "is_logged_in");
      sKeys.put(36, "job");
      sKeys.put(37, "jobCount");
      sKeys.put(38, "message");
      sKeys.put(39, "missingCoverletter");
      sKeys.put(40, "missingCoverletterString");
      sKeys.put(41, "missingCv");
      sKeys.put(42, "missingCvString");
      sKeys.put(43, "myJob");
      sKeys.put(44, "myjob");
      sKeys.put(45, "myjob_applied");
      sKeys.put(46, "name");
      sKeys.put(47, "newFeedbackStatus");
      sKeys.put(48, "noResults");
      sKeys.put(49, "playServicesIsAvailable");
      sKeys.put(50, "profilePhotoUrl");
      sKeys.put(51, "push_enabled");
      sKeys.put(52, "radius");
      sKeys.put(53, "rating");
      sKeys.put(54, "saved");
      sKeys.put(55, "savedSearches");
      sKeys.put(56, "savedSearchesCollapsed");
      sKeys.put(57, "saving");
      sKeys.put(58, "savingJobagent");
      sKeys.put(59, "search");
      sKeys.put(60, "searchHandler");
      sKeys.put(61, "searchText");
      sKeys.put(62, "selected");
      sKeys.put(63, "showAppRating");
      sKeys.put(64, "showArrow");
      sKeys.put(65, "showBottomButtons");
      sKeys.put(66, "showExpired");
      sKeys.put(67, "showMyjob");
      sKeys.put(68, "showQuickApply");
      sKeys.put(69, "showSpinner");
      sKeys.put(70, "showViewed");
      sKeys.put(71, "subcat");
      sKeys.put(72, "supercat");
      sKeys.put(73, "symbolManager");
      sKeys.put(74, "text");
      sKeys.put(75, "travelTimeMode");
      sKeys.put(76, "type");
      sKeys.put(77, "typeId");
      sKeys.put(78, "viewed");
    }
  }

  /**
   * Nested holder for the tag-to-resource map, built on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 55 entries, one more than the 54 local layout numbers, because
     * partial_search_options_radius has two tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Each key is the exact tag string that getDataBinder tests for the same layout, folder
      // prefix and "_0" suffix included. A key that differs from the switch's literal makes
      // getLayoutId and getDataBinder disagree about that tag.
      sKeys.put("layout/activity_addisplay_0", R.layout.activity_addisplay);
      sKeys.put("layout/activity_appetizer_0", R.layout.activity_appetizer);
      sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
      sKeys.put("layout/activity_company_profile_0", R.layout.activity_company_profile);
      sKeys.put("layout/activity_design_system_0", R.layout.activity_design_system);
      sKeys.put("layout/activity_password_0", R.layout.activity_password);
      sKeys.put("layout/activity_policy_htmlweb_view_0", R.layout.activity_policy_htmlweb_view);
      sKeys.put("layout/activity_quick_apply_created_popup_0", R.layout.activity_quick_apply_created_popup);
      sKeys.put("layout/activity_quick_apply_edit_0", R.layout.activity_quick_apply_edit);
      sKeys.put("layout/activity_url_webview_activity_0", R.layout.activity_url_webview_activity);
      sKeys.put("layout/appetizer_buttons_0", R.layout.appetizer_buttons);
      sKeys.put("layout/application_overview_fragment_0", R.layout.application_overview_fragment);
      sKeys.put("layout/application_send_coverletter_fragment_0", R.layout.application_send_coverletter_fragment);
      sKeys.put("layout/application_send_cv_fragment_0", R.layout.application_send_cv_fragment);
      sKeys.put("layout/application_thread_fragment_0", R.layout.application_thread_fragment);
      sKeys.put("layout/application_thread_message_item_0", R.layout.application_thread_message_item);
      sKeys.put("layout/cv_contact_confirm_share_information_0", R.layout.cv_contact_confirm_share_information);
      sKeys.put("layout/dialog_cv_contact_thread_0", R.layout.dialog_cv_contact_thread);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_selectgeoarea_0", R.layout.dialog_selectgeoarea);
      sKeys.put("layout/expandable_category_entry_0", R.layout.expandable_category_entry);
      sKeys.put("layout/expandable_category_group_0", R.layout.expandable_category_group);
      sKeys.put("layout/fragment_cv_contact_drawer_container_0", R.layout.fragment_cv_contact_drawer_container);
      sKeys.put("layout/fragment_cv_contact_job_ad_0", R.layout.fragment_cv_contact_job_ad);
      sKeys.put("layout/fragment_cv_contact_thread_container_0", R.layout.fragment_cv_contact_thread_container);
      sKeys.put("layout/fragment_cv_contact_thread_item_0", R.layout.fragment_cv_contact_thread_item);
      sKeys.put("layout/fragment_myjobs_0", R.layout.fragment_myjobs);
      sKeys.put("layout/fragment_myjobs_filter_0", R.layout.fragment_myjobs_filter);
      sKeys.put("layout/fragment_myjobs_list_0", R.layout.fragment_myjobs_list);
      sKeys.put("layout/fragment_saved_searches_0", R.layout.fragment_saved_searches);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_appetizer_0", R.layout.fragment_search_appetizer);
      sKeys.put("layout/fragment_search_options_0", R.layout.fragment_search_options);
      sKeys.put("layout/list_item_myjob_0", R.layout.list_item_myjob);
      sKeys.put("layout/list_item_myjob_address_0", R.layout.list_item_myjob_address);
      sKeys.put("layout/list_item_saved_search_0", R.layout.list_item_saved_search);
      sKeys.put("layout/list_item_search_result_header_0", R.layout.list_item_search_result_header);
      sKeys.put("layout/list_item_search_result_item_0", R.layout.list_item_search_result_item);
      sKeys.put("layout/list_item_select_company_0", R.layout.list_item_select_company);
      sKeys.put("layout/list_item_select_company_selected_0", R.layout.list_item_select_company_selected);
      sKeys.put("layout/list_item_select_geo_area_0", R.layout.list_item_select_geo_area);
      sKeys.put("layout/list_item_select_geo_area_selected_0", R.layout.list_item_select_geo_area_selected);
      sKeys.put("layout/list_item_show_more_0", R.layout.list_item_show_more);
      sKeys.put("layout/list_item_suggestion_0", R.layout.list_item_suggestion);
      sKeys.put("layout/list_item_suggestion_saved_search_0", R.layout.list_item_suggestion_saved_search);
      sKeys.put("layout/list_section_geo_0", R.layout.list_section_geo);
      sKeys.put("layout/menu_drawer_header_0", R.layout.menu_drawer_header);
      sKeys.put("layout/myjob_item_ratings_0", R.layout.myjob_item_ratings);
      // Both radius tags map to one resource id, so getLayoutId can't tell the w700dp variant from
      // the default. Only getDataBinder tells them apart, by comparing the tag itself.
      sKeys.put("layout-w700dp/partial_search_options_radius_0", R.layout.partial_search_options_radius);
      sKeys.put("layout/partial_search_options_radius_0", R.layout.partial_search_options_radius);
      sKeys.put("layout/search_result_item_ratings_0", R.layout.search_result_item_ratings);
      sKeys.put("layout/search_result_item_travel_time_0", R.layout.search_result_item_travel_time);
      sKeys.put("layout/splashscreen_0", R.layout.splashscreen);
      sKeys.put("layout/view_connection_error_0", R.layout.view_connection_error);
      // Last of the 55 entries. HashMap compares keys with equals, so a tag that differs only in
      // case or whitespace is not found and yields 0.
      sKeys.put("layout/view_login_required_0", R.layout.view_login_required);
    }
  }
}
