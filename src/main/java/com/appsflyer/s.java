/*
 * Nested callback interface: one method receives a data map, the other an error string.
 */
package com.appsflyer;

import java.util.Map;

final class s {
    interface c {
        void ˊ(Map<String, String> data);

        void ˎ(String error);
    }
}
