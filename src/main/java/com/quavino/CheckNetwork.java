/*
 * Reports whether any network is usable, using the connectivity service's records for the active,
 * Wi-Fi and mobile networks.
 */
package com.quavino;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {
    private static ConnectivityManager cm;
    private static NetworkInfo info,wifi,mobile;



    public static boolean isNetwrokAvailable(Context context){
        cm= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        info=cm.getActiveNetworkInfo();
        wifi=cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        mobile=cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // False only when each of the three is null or neither connected nor connecting, so one
        // connecting Wi-Fi record gives true.
        if((info==null || !info.isConnectedOrConnecting()) && (wifi == null ||  !wifi.isConnectedOrConnecting()) && (mobile==null || ! mobile.isConnectedOrConnecting()))
            return false;
        return true;
    }


}
