// Stand-in for the IronSource SDK's error type (the SDK is not served here). getErrorMessage() is
// the error message.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final String message;

    public IronSourceError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
