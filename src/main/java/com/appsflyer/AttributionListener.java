/*
 * Callback pair receiving either an attribution map or a failure message.
 */
package com.appsflyer;

import java.util.Map;

public interface AttributionListener {
    void onAttribution(Map<String, String> data);

    void onAttributionFailure(String error);
}
