package dk.obmenex.jobindex.ui.util;

import dk.obmenex.jobindex.BaseActivity;

/**
 * Common base of the activities that show web content (job descriptions, company pages, search
 * results with their appetizers). Everything it offers comes from BaseActivity.
 */
public class WebViewActivity extends BaseActivity {
}
