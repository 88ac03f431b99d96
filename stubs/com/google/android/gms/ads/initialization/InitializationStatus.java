// Stand-in for play-services-ads (no registry here serves it): the outcome handed to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
