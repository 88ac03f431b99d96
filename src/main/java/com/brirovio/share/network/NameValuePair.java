/*
 * Contract for an object that exposes a string name and a string value.
 */
package com.brirovio.share.network;

public interface NameValuePair {
    public String getName();
    public String getValue();
}
