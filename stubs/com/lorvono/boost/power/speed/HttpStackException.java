package com.lorvono.boost.power.speed;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: a failed HTTP request.
 */
public class HttpStackException extends Exception {
    public HttpStackException(String message) {
        super(message);
    }
}
