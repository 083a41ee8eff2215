// Stand-in for Google Play services (no registry serves it): a failed sign-in with its status code.
package com.google.android.gms.common.api;

/**
 * Takes a bare code and has no getStatusCode, unlike Play services, whose ApiException is built
 * from a Status.
 */
public class ApiException extends Exception {
    public ApiException(int statusCode) {
        super("Sign-in failed: " + statusCode);
    }
}
