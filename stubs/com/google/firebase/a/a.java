// Stand-in for Firebase Remote Config, which is not served here: there is no config server, so
// a(Context) gives the one instance, and its settings (a(boolean) developer mode, a(long) fetch
// with that cache expiry in ms) fetch nothing.
package com.google.firebase.a;

import android.content.Context;

public class a {
    private static final a INSTANCE = new a();

    public static a a(Context context) {
        return INSTANCE;
    }

    public void a(boolean developerMode) {
    }

    public void a(long cacheExpiration) {
    }
}
