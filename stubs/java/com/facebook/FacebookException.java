// Stand-in for the Facebook SDK (no registry serves it).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
