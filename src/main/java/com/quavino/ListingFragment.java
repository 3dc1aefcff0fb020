package com.quavino;

/**
 * The listing tab: the web tab of {@link FifthFragment} on its own page.
 */
public class ListingFragment extends FifthFragment {

    /**
     * Third bottom tab: the tab test expects this one to load tab3.
     */
    @Override
    String pageUrl() {
        return "https://www.radio-site.example/tab3";
    }
}
