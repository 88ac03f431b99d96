// Stand-in for play-services-fitness (no registry here serves it): the device a data source records on.
package com.google.android.gms.fitness.data;

import android.content.Context;
import android.os.Build;

public final class Device {

    private final String manufacturer;
    private final String model;

    private Device(String manufacturer, String model) {
        this.manufacturer = manufacturer;
        this.model = model;
    }

    public static Device getLocalDevice(Context context) {
        // Only manufacturer and model here; the library's device also carries a type and a unique
        // id.
        return new Device(Build.MANUFACTURER, Build.MODEL);
    }

    @Override
    public String toString() {
        return manufacturer + ":" + model;
    }
}
