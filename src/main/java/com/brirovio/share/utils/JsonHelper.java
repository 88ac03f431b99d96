/*
 * Parses JSON text with Gson, throwing unless the top level is an object.
 */
package com.brirovio.share.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonHelper {

    public static JsonObject StringToJsonObject(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
