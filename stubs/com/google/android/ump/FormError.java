// Stand-in for com.google.android.ump.FormError (User Messaging Platform, not served).
package com.google.android.ump;

/**
 * Lacks the real getErrorCode and getMessage.
 */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError " + errorCode + ": " + message;
    }
}
