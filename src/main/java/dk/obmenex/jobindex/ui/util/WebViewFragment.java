package dk.obmenex.jobindex.ui.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import dk.obmenex.jobindex.R;

/**
 * Fragment whose layout holds a WebView with the id webview. Subclasses name the layout and set
 * the WebView up in onWebViewCreated.
 */
public abstract class WebViewFragment extends Fragment {
    /**
     * Null until onCreateView has run, and again after the view is destroyed.
     */
    private WebView mWebView;

    protected abstract int getLayoutId();

    /**
     * Called from onCreateView with the inflated root and the WebView found in it.
     */
    protected abstract void onWebViewCreated(View view, WebView webview, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutId(), container, false);
        // The root itself may be the WebView; findViewById also matches the root.
        mWebView = view.findViewById(R.id.webview);
        onWebViewCreated(view, mWebView, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWebView = null;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
