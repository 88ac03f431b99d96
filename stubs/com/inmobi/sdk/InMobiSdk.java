// Stand-in for the InMobi SDK (no registry here serves it): the SDK's state.
package com.inmobi.sdk;

public final class InMobiSdk {

    public enum Gender { MALE, FEMALE }

    private static Integer age;
    private static Gender gender;

    private InMobiSdk() {
    }

    /** False: the code never initialises the SDK (its Utils.initInMobiSdk is not in the tree), and this stand-in has no init yet. */
    public static boolean isSDKInitialized() {
        return false;
    }

    /** The user's age, kept for the ads the SDK would pick. */
    public static void setAge(int age) {
        InMobiSdk.age = age;
    }

    /** The user's gender, kept for the ads the SDK would pick. */
    public static void setGender(Gender gender) {
        InMobiSdk.gender = gender;
    }
}
