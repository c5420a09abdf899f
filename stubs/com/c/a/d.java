// Stand-in for the crash reporter (a reporting service that can't be had here), under the name
// its callers use. It keeps what it is given in memory and logs reported exceptions.
package com.c.a;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class d {
    public static final Map<String, Object> keys = new HashMap<String, Object>();
    public static boolean started;

    public static void a(Context context) {
        started = true;
    }

    public static void a(Throwable throwable) {
        Log.e("CrashReporter", "reported", throwable);
    }

    public static void a(String key, Object value) {
        keys.put(key, value);
    }

    public static void c(String message) {
        Log.i("CrashReporter", message);
    }

    public static void d(String userId) {
        keys.put("user_id", userId);
    }

    public static void e(String userName) {
        keys.put("user_name", userName);
    }

    public static void f(String userEmail) {
        keys.put("user_email", userEmail);
    }
}
