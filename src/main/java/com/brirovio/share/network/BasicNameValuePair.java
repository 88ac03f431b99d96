/*
 * Holds one request parameter as a fixed name and value, read back through the NameValuePair
 * getters; both are stored exactly as given, nulls included.
 */
package com.brirovio.share.network;

/**
 * A request parameter: a name and its value.
 */
public class BasicNameValuePair implements NameValuePair {

    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
