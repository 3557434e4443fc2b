/*
 * Merges each successful callback's key-value data into a shared attribution map, saves that map
 * as a JSON preference, then passes it to notifyAttribution. On an error callback it saves the map
 * unchanged and reports the failure, but only when the static ˏॱ listener is set. The context is
 * held weakly, so saving is skipped once it is gone.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

final class  DeeplinkAttributionHandler implements s.c {
     /**
      * The map reference is stored as given, so the merges below also change the caller's map.
      */
     DeeplinkAttributionHandler(AppsFlyerLib lib, Map map, WeakReference reference) {
        this.appsFlyerLib = lib;
        this.attributionData = map;
        this.contextRef = reference;
    }

    private AppsFlyerLib appsFlyerLib;
    private Map attributionData;
    private WeakReference contextRef;

    @Override
    public final void ˊ(Map<String, String> data) {
        Iterator keyIterator = data.keySet().iterator();

        while(keyIterator.hasNext()) {
            String key;
            // Incoming values overwrite existing keys, e.g. {a:1} merged with {a:2,b:3} becomes
            // {a:2,b:3}.
            this.attributionData.put(key = (String)keyIterator.next(), data.get(key));
        }

        // Saving comes first, so the stored preference already holds the merged data when
        // notifyAttribution runs.
        this.sendDeeplinkAttribution(this.attributionData);
        AppsFlyerLib.notifyAttribution(this.attributionData);
    }

    @Override
    public final void ˎ(String error) {
        // With no ˏॱ listener set, nothing is saved or reported for the error.
        if(AppsFlyerLib.ˏॱ != null) {
            this.sendDeeplinkAttribution(this.attributionData);
            AppsFlyerLib.ˏॱ.onAttributionFailure(error);
        }

    }

    // Passes the attribution data as JSON under "deeplinkAttribution" while the context is still alive.
    private void sendDeeplinkAttribution(Map<String, String> data) {
        // Once the context has been collected, the write is skipped silently.
        if(this.contextRef.get() != null) {
            String json = (new JSONObject(data)).toString();
            AppsFlyerLib.savePreference((Context)this.contextRef.get(), "deeplinkAttribution", json);
        }

    }
}
