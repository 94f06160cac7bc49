// Stand-in for the Audience Network SDK (not served by any registry): ads never load.
package com.facebook.ads;

/** The error a load reports; the stand-in only ever reports no fill. */
public class AdError {
    /**
     * Lacks the SDK's constants, such as NO_FILL.
     */
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
