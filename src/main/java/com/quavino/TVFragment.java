package com.quavino;

/**
 * The TV tab: the web tab of {@link FifthFragment} on its own page.
 */
public class TVFragment extends FifthFragment {

    /**
     * Fourth bottom tab: the tab test expects this one to load tab4.
     */
    @Override
    String pageUrl() {
        return "https://www.radio-site.example/tab4";
    }
}
