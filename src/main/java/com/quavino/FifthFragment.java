/*
 * Shows a web page in a WebView with back and reload image buttons, and after each page load
 * scales the page body so that its width fits the screen. onCreateView inflates the layout and
 * looks up the three views before it wires the listeners and starts loading, because
 * registerListeners uses those view fields. The address to load comes from pageUrl.
 */
package com.quavino;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FifthFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FifthFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private WebView mWebView;
    private ImageView mImageBack, mImageReload;

    /**
     * Stores both strings in the argument bundle before returning, so the framework keeps them if
     * it recreates the fragment.
     */
    public static FifthFragment newInstance(String param1, String param2) {
        FifthFragment fragment = new FifthFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void registerListeners() {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back only when there is history; on the first page a tap does nothing.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });

        mImageReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWebView.reload();
            }
        });

        // The client is set before the first loadUrl below, so the initial page's onPageFinished
        // also runs the zoom fit.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                WindowManager wm = (WindowManager)view.getContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);

                // Converts physical pixels to density-independent pixels: a 1080-pixel-wide screen
                // at density 3.0 gives 360.
                int width = (int) (metrics.widthPixels/metrics.density);
                // Injects a script that sets the body zoom to screen width divided by content
                // width, so a 720-wide page on that 360 screen gets zoom 0.5.
                mWebView.loadUrl( "javascript:" +
                        "var scale = " + width + " / document.body.scrollWidth; " + "document.body.style.zoom = scale;");
            }

        });

        // JavaScript must be enabled for the injected zoom script to run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUserAgentString("Android");
        mWebView.loadUrl(pageUrl());
    }

    /** The page this tab shows; the other web tabs override it. */
    String pageUrl() {
        return "https://www.radio-site.example/tab5";
    }


    private void initializeViews(View view) {
        mWebView = view.findViewById( R.id.webView );
        mImageBack = view.findViewById( R.id.image_back );
        mImageReload = view.findViewById( R.id.image_reload );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fifth, container, false);
        initializeViews(view);
        registerListeners();
        return view;
    }

}
