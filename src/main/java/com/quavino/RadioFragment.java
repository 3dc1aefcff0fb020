package com.quavino;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * The radio tab: shows the "URL_TO_OPEN" argument, or the site's radio page when it is null, and
 * opens the player from its "Listen live" button.
 */
public class RadioFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        // Arguments must be set before the view is made, since getArguments() is null otherwise
        // and this line throws. A missing URL_TO_OPEN falls back to the radio page.
        String url = getArguments().getString("URL_TO_OPEN");
        ((WebView) view.findViewById(R.id.webView)).loadUrl(url != null ? url : "https://www.radio-site.example/tab1");
        view.findViewById(R.id.btn_listen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the player screen; nothing here starts playback.
                startActivity(new Intent(getActivity(), RadioActivity.class));
            }
        });
        return view;
    }
}
