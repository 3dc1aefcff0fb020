/*
 * Drives MainActivity through Robolectric: the start state with five tabs and the radio tab, the
 * fragment, page and theme colour for each tab, a link passed as URL_TO_OPEN, the listen button,
 * the controls of the web tab, and stopping the audio service on leave. The helpers find the
 * fragment in contentContainer and its webView, click a tab of mBottomNavigationBar and then drain
 * the main looper, so every assertion sees the fragment transaction already committed. Pages are
 * compared through the last URL loaded into the shadow WebView.
 */
package com.quavino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quavino.services.AudioPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String SITE = "https://www.radio-site.example/";

    /**
     * setup() runs create, start, resume and visible, so the first fragment is already attached
     * when this returns.
     */
    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    private static WebView webView(MainActivity activity) {
        return shown(activity).getView().findViewById(R.id.webView);
    }

    /**
     * The click alone only queues the fragment change, and idling the main looper commits it
     * before the caller looks at the shown fragment.
     */
    private static void select(MainActivity activity, int tab) {
        activity.mBottomNavigationBar.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With resolveRefs true, a colour attribute resolves to its ARGB value in data. Because it
     * reads the activity's current theme, it sees any theme change made on tab selection.
     */
    private static int primaryColor(MainActivity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void startShowsFiveTabsTheRadioTabAndSubscribesToNews() {
        MainActivity activity = launch(new Intent());
        assertEquals(5, activity.mBottomNavigationBar.getChildCount());
        assertTrue(shown(activity) instanceof RadioFragment);
        assertEquals(SITE + "tab1", shadowOf(webView(activity)).getLastLoadedUrl());
        // mBackground is a private field, read by reflection. The cast assumes the action bar
        // background is a plain ColorDrawable.
        ColorDrawable bar = ReflectionHelpers.getField(activity.findViewById(R.id.action_bar_container), "mBackground");
        assertEquals(ContextCompat.getColor(activity, R.color.background), bar.getColor());
        // Passes if any log line under tag TAG reads exactly "Success : true".
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("Success : true")));
    }

    @Test
    public void eachTabShowsItsFragmentPageAndTheme() {
        MainActivity activity = launch(new Intent());
        Class<?>[] fragments = {RadioFragment.class, ConnectFragment.class, ListingFragment.class, TVFragment.class,
                FifthFragment.class};
        // Walks from the last tab down to the first, so every step changes tabs and the radio tab
        // is reselected last. For example, tab 2 must show ListingFragment loading SITE + "tab3".
        for (int tab = 4; tab >= 0; tab--) {
            select(activity, tab);
            assertEquals(fragments[tab], shown(activity).getClass());
            assertEquals(SITE + "tab" + (tab + 1), shadowOf(webView(activity)).getLastLoadedUrl());
            // Only the fifth tab switches to the record colour, and every other tab must bring the
            // background colour back.
            int theme = tab == 4 ? R.color.record : R.color.background;
            assertEquals(ContextCompat.getColor(activity, theme), primaryColor(activity));
        }
    }

    @Test
    public void theLinkShowsInTheRadioTabOnEverySelection() {
        String link = "https://news.example/story";
        MainActivity activity = launch(new Intent().putExtra("URL_TO_OPEN", link));
        assertEquals(link, shadowOf(webView(activity)).getLastLoadedUrl());
        // Leaving for tab 1 and coming back builds the radio tab again, and the link must still
        // win over the default tab1 page.
        select(activity, 1);
        select(activity, 0);
        assertEquals(link, shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void listenLiveOpensThePlayer() {
        MainActivity activity = launch(new Intent());
        // The button lives in the radio fragment's view, which is shown at start.
        shown(activity).getView().findViewById(R.id.btn_listen).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RadioActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-xxhdpi")
    public void webTabGoesBackOnlyWithHistoryReloadsAndZoomsToTheWidthInDp() {
        MainActivity activity = launch(new Intent());
        select(activity, 4);
        View page = shown(activity).getView();
        WebView webView = webView(activity);
        ShadowWebView web = shadowOf(webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("Android", webView.getSettings().getUserAgentString());
        page.findViewById(R.id.image_back).performClick();
        // Without history the back image must not call goBack at all.
        assertEquals(0, web.getGoBackInvocations());
        web.setCanGoBack(true);
        page.findViewById(R.id.image_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        page.findViewById(R.id.image_reload).performClick();
        assertEquals(1, web.getReloadInvocations());
        // Finishing any page must inject a script that scales the body to the screen width.
        web.getWebViewClient().onPageFinished(webView, SITE + "tab5");
        assertEquals("javascript:var scale = 360 / document.body.scrollWidth; document.body.style.zoom = scale;",
                web.getLastLoadedUrl());
        // After the tab is left, a late page-finished callback on the old WebView must still run
        // without throwing. This test asserts nothing more.
        select(activity, 0);
        web.getWebViewClient().onPageFinished(webView, SITE + "tab5");
    }

    @Test
    public void leavingStopsTheAudioService() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and stopping is enough. The service must be stopped without destroying the
        // activity.
        controller.pause().stop();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(AudioPlayerService.class.getName(), stopped.getComponent().getClassName());
    }
}
