// Stand-in for play-services-fitness (no registry here serves it): the value of one field of a data point.
package com.google.android.gms.fitness.data;

public final class Value {

    private final Number number;

    Value(Number number) {
        this.number = number;
    }

    /**
     * Any number converts here; the library throws when asInt or asFloat meets a value of the
     * other format.
     */
    public int asInt() {
        return number.intValue();
    }

    public float asFloat() {
        return number.floatValue();
    }

    @Override
    public String toString() {
        return String.valueOf(number);
    }
}
