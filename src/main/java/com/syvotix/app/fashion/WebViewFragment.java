/*
 * Shows one brand's site in a web view, or a no-connection panel with a retry button when the
 * device is offline. onAttach reads the brand from the fragment arguments before onCreateView
 * runs, so the URL is known by the time initFragmentDependOnNetwork picks between the two panels.
 * The retry button reruns that same check, and each successful pass reconfigures the web view and
 * loads the URL again. A chrome client drives the progress view from load progress, and onKeyDown
 * lets the host route Back presses into the page history.
 */
package com.syvotix.app.fashion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.syvotix.app.fashion.utils.Brand;
import com.syvotix.app.fashion.utils.Utils;
import com.syvotix.app.topbrands.R;

/**
 * A fragment containing a web view.
 */
public class WebViewFragment extends Fragment implements IWebFragmentAction {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_BRAND = "brand";

    /**
     * Stays null until a check finds the network up, which is why onKeyDown tests it before use.
     */
    private WebView mWebView;
    private ProgressView mProgressView;

    private Brand mBrand;

    /**
     * Used by the system when it recreates the fragment; the brand comes back from the arguments.
     */
    public WebViewFragment() {
    }

    /**
     * The brand is kept in the fragment arguments, so it survives recreation.
     */
    public WebViewFragment(Brand brand) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_BRAND, brand);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_navigation, container, false);
        initFragmentDependOnNetwork(rootView);

        // The listener captures rootView, so a retry toggles the same panels this call inflated.
        rootView.findViewById(R.id.retry_connection_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFragmentDependOnNetwork(rootView);
            }
        });
        return rootView;
    }

    private void initFragmentDependOnNetwork(View rootView) {
        if (Utils.isNetworkEnable(getActivity())) {
            initWebView(rootView);
        } else {
            rootView.findViewById(R.id.no_connection_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.web_view_layout).setVisibility(View.GONE);
        }
    }

    private void initWebView(View rootView) {
        rootView.findViewById(R.id.no_connection_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.web_view_layout).setVisibility(View.VISIBLE);

        mWebView = rootView.findViewById(R.id.web_view);
        mProgressView = rootView.findViewById(R.id.progres_view);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // Exposes WebAppInterface to page scripts under the name Android, so a page can call
        // Android.showToast(text); only methods marked @JavascriptInterface are reachable from the
        // page.
        mWebView.addJavascriptInterface(new WebAppInterface(getActivity()), "Android");
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebViewChromeClient());
        mWebView.loadUrl(mBrand.getUrl());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Relies on the arguments written by the Brand constructor; the brand must be serializable
        // to travel in the Bundle.
        mBrand = (Brand) getArguments().getSerializable(ARG_BRAND);
        ((NavigationActivity) activity).onSectionAttached(mBrand);
    }

    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /** Show a toast from the web page */
        @JavascriptInterface
        public void showToast(String toast) {
            // Uses the activity captured when the web view was set up as the toast context.
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        boolean handled = false;
        // Back is consumed only when there is page history to go back to; returning false lets the
        // caller apply its default Back handling, as on the first page loaded.
        if (mWebView != null && (keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            handled = true;
        }

        return handled;
    }

    private class MyWebViewChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100; any value below 100 keeps the progress view shown, and
            // it hides once a load reports 100.
            if (newProgress == 100) {
                mProgressView.hide();
            } else {
                mProgressView.show();
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        // keep loading every url inside this web view
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }
    }

}
