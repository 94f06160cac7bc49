// Stand-in for the Audience Network SDK (not served by any registry): ads never load.
package com.facebook.ads;

/**
 * Declares nothing; the SDK's Ad declares destroy().
 */
public interface Ad {
}
