package com.brirovio.share.core.base;

/**
 * Marks the models that are (de)serialised by reflection (Gson, preferences), so their names must be kept.
 */
public interface UnObfuscable {
}
