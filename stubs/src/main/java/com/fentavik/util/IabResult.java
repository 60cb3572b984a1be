/* Stand-in for the in-app billing sample's result (see IabHelper). */
package com.fentavik.util;

/**
 * Keeps the message exactly as given, unlike the billing sample, which adds the response's
 * description.
 */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return mMessage;
    }
}
