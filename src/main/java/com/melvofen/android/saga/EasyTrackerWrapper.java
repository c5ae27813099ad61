/*
 * Sends custom analytics events to Firebase Analytics. Events are suppressed on Android releases
 * whose version string starts with "1.5" or "1.6". activityStart or activityStop stores the
 * FirebaseAnalytics instance, and send then logs every event under the name "Custom" with
 * category, action, label and value parameters.
 */
package com.melvofen.android.saga;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EasyTrackerWrapper {
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Public and null until the first check. Assigning it beforehand overrides the version test.
     */
    public static Boolean enabled;

    private static boolean isEnabled() {
        if (enabled == null) {
            // Evaluated only once; the result is cached in enabled.
            enabled = !Build.VERSION.RELEASE.startsWith("1.5") &&
                    !Build.VERSION.RELEASE.startsWith("1.6");
        }
        return enabled;
    }

    public static void activityStart(final Activity activity) {
        if (isEnabled()) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        }
    }

    public static void activityStop(final Activity activity) {
        if (isEnabled()) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        }
    }

    /**
     * When enabled, this requires mFirebaseAnalytics to have been assigned by activityStart or
     * activityStop first. A null value is recorded as "0".
     */
    public static void send(Context context, String category, String action, String label,
                            Long value) {
        if (isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("Category", category);
            bundle.putString("Action", action);
            bundle.putString("Label", label);
            bundle.putString("Value", Long.toString((value != null ? value : 0)));
            mFirebaseAnalytics.logEvent("Custom", bundle);
        }
    }
}
