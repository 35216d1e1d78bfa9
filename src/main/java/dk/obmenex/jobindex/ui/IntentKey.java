/*
 * Collects the string keys under which extras are put into and read from Intents between screens.
 * Each value begins with the same dotted prefix followed by a short name, and the class can't be
 * instantiated.
 */
package dk.obmenex.jobindex.ui;

public final class IntentKey {
	/**
	 * A sender and its receiving screen must use the same constant, since an extra is found only
	 * by an exact string match on its key.
	 */
	public static final String JOB = "dk.obmenex.Jobindex.job";
	public static final String POSITION = "dk.obmenex.Jobindex.position";
	public static final String COMPANY_NAME = "dk.obmenex.Jobindex.companyname";
	public static final String COMPANY_ID = "dk.obmenex.Jobindex.companyid";
	public static final String QUERY = "dk.obmenex.Jobindex.query";
	public static final String BACK = "dk.obmenex.Jobindex.back";
	/**
	 * The stored key string differs from the constant name, so code reading raw strings must use
	 * the value, not the name.
	 */
	public static final String QUICK_APPLY_ATS = "dk.obmenex.Jobindex.ats_id";
	public static final String QUICK_APPLY_URL = "dk.obmenex.Jobindex.qap_url";
	public static final String SEND_CV_CV_FILE = "dk.obmenex.Jobindex.send_cv_activity_cv_file";
	public static final String SEND_CV_IN_IMPORT_MODE = "dk.obmenex.Jobindex.send_cv_activity_in_import_mode";
	public static final String APP_LINK = "dk.obmenex.Jobindex.app_link";
	public static final String WWW_LINK = "dk.obmenex.Jobindex.www_link";
	public static final String WWW_LINK_TEXT = "dk.obmenex.Jobindex.www_link_text";
	public static final String USER_ERROR = "dk.obmenex.Jobindex.user_error";
	public static final String QA_TALENTECH_RESPONSE = "dk.obmenex.Jobindex.talentech_response";
	public static final String EXTRA_INFO = "dk.obmenex.Jobindex.extra_info";
	public static final String VIDEO = "dk.obmenex.Jobindex.video";
	/**
	 * The id and text of a radio button choice travel under two separate keys and are read back as
	 * a pair.
	 */
	public static final String RADIO_BUTTON_ID = "dk.obmenex.Jobindex.radio_button_intent_id";
	public static final String RADIO_BUTTON_TEXT = "dk.obmenex.Jobindex.radio_button_intent_text";
	public static final String GALLERY_ITEMS = "dk.obmenex.Jobindex.gallery_items";
	public static final String CHANNEL_ID = "dk.obmenex.Jobindex.channel_id";

	/**
	 * Private and unused, so no instance can be created; the class only holds constants.
	 */
	private IntentKey() {
	}
}
