// Stand-in for Firebase Analytics, which is not served here: there is no analytics service, so
// getInstance(Context) gives the one instance, and its settings (collection on or off, the
// shortest session in ms) send nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }

    public void setMinimumSessionDuration(long milliseconds) {
    }
}
