// Stand-in for the Freshchat SDK (no registry here serves it): thrown by calls the SDK refuses.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {

    public MethodNotAllowedException(String message) {
        super(message);
    }
}
