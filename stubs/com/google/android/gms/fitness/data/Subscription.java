// Stand-in for play-services-fitness (no registry here serves it): a recording subscription of a data type.
package com.google.android.gms.fitness.data;

public class Subscription {

    private final DataType dataType;

    public Subscription(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }
}
