// Stand-in for the InMobi SDK (no registry here serves it): why an ad request failed.
package com.inmobi.ads;

public class InMobiAdRequestStatus {

    private final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }

    static InMobiAdRequestStatus noFill() {
        return new InMobiAdRequestStatus("No fill");
    }
}
