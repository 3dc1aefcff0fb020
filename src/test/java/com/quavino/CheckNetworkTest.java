/*
 * Checks CheckNetwork.isNetwrokAvailable against Robolectric's shadow connectivity manager. With
 * no Wi-Fi info and mobile disconnected it must report false. Once Wi-Fi is only connecting it
 * must report true.
 */
package com.quavino;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class CheckNetworkTest {

    @Test
    public void availableOnlyWhenSomeNetworkIsConnectedOrConnecting() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager networks =
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With the active network cleared, the true result below can only come from the per-type
        // network infos.
        networks.setActiveNetworkInfo(null);
        networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // A disconnected mobile network alone must not count as available.
        networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, State.DISCONNECTED));
        assertFalse(CheckNetwork.isNetwrokAvailable(app));

        // Connecting, not yet connected, already counts as available.
        networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTING));
        assertTrue(CheckNetwork.isNetwrokAvailable(app));
    }
}
