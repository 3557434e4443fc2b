/*
 * Keeps a single static attribution listener, forwards attribution maps to it, and stores strings
 * in the private "com.appsflyer" preferences.
 */
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    static AttributionListener ˏॱ;

    public static void registerAttributionListener(AttributionListener listener) {
        ˏॱ = listener;
    }

    static void savePreference(Context context, String key, String value) {
        context.getSharedPreferences("com.appsflyer", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    static void notifyAttribution(Map<String, String> data) {
        // With no listener registered, or after registering null, the data is dropped without
        // error.
        if(ˏॱ != null) {
            ˏॱ.onAttribution(data);
        }
    }
}
