/*
 * Holds shared SimpleDateFormat pattern strings for the format parameters of DateFormatUtil. The
 * quoted 'T' and 'Z' print as literal text, and a doubled quote as in MMM''yy prints one
 * apostrophe before the two-digit year.
 */
@file:JvmName("DateFormatUtilKt")

package com.brirovio.share.utils

const val yyyymmddthhmmsssssz: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
const val yyyymmddthhmmsssss: String = "yyyy-MM-dd'T'HH:mm:ss.SSS"
const val yyyyMMddHHmmss: String = "yyyy-MM-dd HH:mm:ss"
const val HHmm: String = "HH:mm"
const val yyyyMMdd1: String = "yyyy/MM/dd"
const val yyyyMMdd2: String = "yyyy-MM-dd"
const val ddMMyyyy1: String = "dd/MM/yyyy"
const val ddMMyyyy2: String = "dd-MM-yyyy"
const val ddMMMyy: String = "dd MMM''yy"
const val dd: String = "dd"
const val MMMyy: String = "MMM''yy"
const val ddMMMyyHHmmss: String = "dd MMM''yy, HH:mm:ss"
/**
 * hh is the 12-hour clock, so it is paired with aa for the AM/PM marker.
 */
const val ddMMMyyhhmm: String = "dd MMM''yy, hh:mm aa"
const val ddMMMyyEEE: String = "dd MMM''yy, EEE"
