// Stand-in for play-services-fitness (no registry here serves it): a named value of a data point.
package com.google.android.gms.fitness.data;

/**
 * Fields carry no format here, unlike the library's int and float fields.
 */
public final class Field {

    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_DISTANCE = new Field("distance");
    public static final Field FIELD_CALORIES = new Field("calories");

    private final String name;

    Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
