// Stand-in for the AdMob SDK (not served by any registry): ads never load.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
}
