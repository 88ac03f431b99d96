package com.brirovio.share.utils;

/**
 * The app's shared helpers (utils/Utils.kt holds others, as UtilsKt).
 */
public class Utils {
}
