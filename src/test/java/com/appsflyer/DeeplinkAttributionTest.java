/*
 * Exercises the handler with the test itself as listener, a deep-stubbed mock context and a seed
 * map {a=1, b=1}: incoming data merges into that map and is both reported and stored as JSON,
 * while a failure reaches only a registered listener.
 */
package com.appsflyer;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.content.Context;
import java.lang.ref.WeakReference;
import java.util.*;
import org.junit.Test;

public class DeeplinkAttributionTest implements AttributionListener {
    Map<String, String> got;
    String error;
    Context context = mock(Context.class, RETURNS_DEEP_STUBS);
    s.c handler = new DeeplinkAttributionHandler(new AppsFlyerLib(), new HashMap<>(Map.of("a", "1", "b", "1")), new WeakReference<>(context));

    public void onAttribution(Map<String, String> data) { got = data; }

    public void onAttributionFailure(String error) { this.error = error; }

    @Test
    public void dataArrives() {
        AppsFlyerLib.registerAttributionListener(this);
        // Incoming b=2 overwrites seed b=1, so the merged map is {a=1, b=2}.
        handler.ˊ(Map.of("b", "2"));
        assertEquals(Map.of("a", "1", "b", "2"), got);
        verify(context.getSharedPreferences("com.appsflyer", Context.MODE_PRIVATE).edit()).putString("deeplinkAttribution", "{\"a\":\"1\",\"b\":\"2\"}");
    }

    @Test
    public void failureReachesOnlyARegisteredListener() {
        AppsFlyerLib.registerAttributionListener(null);
        handler.ˎ("timeout");
        assertNull(error);
        verifyNoInteractions(context);
        AppsFlyerLib.registerAttributionListener(this);
        handler.ˎ("timeout");
        assertEquals("timeout", error);
        // The stored JSON still holds the seed values because the failure path saves the map
        // unchanged.
        verify(context.getSharedPreferences("com.appsflyer", Context.MODE_PRIVATE).edit()).putString("deeplinkAttribution", "{\"a\":\"1\",\"b\":\"1\"}");
    }
}
