// Stand-in for the Samsung Health SDK (no registry here serves it): the store handle an event carries; nothing connects to it.
package com.samsung.android.sdk.healthdata;

public class HealthDataStore {
}
