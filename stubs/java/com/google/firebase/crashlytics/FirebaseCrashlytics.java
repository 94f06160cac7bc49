// Stand-in for the Firebase Crashlytics SDK (not served by any registry): writes to android.util.Log only.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * Only logs; the SDK records it as a non-fatal event to upload.
     */
    public void recordException(Throwable throwable) {
        Log.e(TAG, "recordException", throwable);
    }
}
