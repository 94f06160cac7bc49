/*
 * Holds compile-time flags for ad display, the default ad network and ad debugging.
 */
package app.ads;

import app.cricket.lookup.AdNetwork;

public class AdConstants {

    public static final Boolean showAds = false;

    public static final AdNetwork defaultAdProvider = AdNetwork.FB;
    public static final Boolean debugAds = false;
}
