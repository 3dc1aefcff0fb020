package com.quavino;

/**
 * The connect tab: the web tab of {@link FifthFragment} on its own page.
 */
public class ConnectFragment extends FifthFragment {

    /**
     * Second bottom tab: the tab test expects this one to load tab2.
     */
    @Override
    String pageUrl() {
        return "https://www.radio-site.example/tab2";
    }
}
