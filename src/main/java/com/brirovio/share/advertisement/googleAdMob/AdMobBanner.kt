/*
 * Declares the class AdMobBanner with no members, state or behaviour.
 */
package com.brirovio.share.advertisement.googleAdMob

class AdMobBanner
