// Stand-in for the Audience Network SDK (not served by any registry): ads never load.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Initialising only marks the SDK initialised and tells the listener, on the main looper, that no ads are served. */
public final class AudienceNetworkAds {
    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /**
     * Only getMessage() here; the SDK's result also has isSuccess().
     */
    public interface InitResult {
        String getMessage();
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        private InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(
                        () -> listener.onInitialized(() -> "Audience Network stand-in: no ads are served"));
            }
        }
    }
}
