/*
 * Enumerates ad network choices, with NONE as the value for no network.
 */
package app.cricket.lookup;

public enum AdNetwork {
    ADMOB, FB, NONE
}
