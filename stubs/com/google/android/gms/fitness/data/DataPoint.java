// Stand-in for play-services-fitness (no registry here serves it): field values of one source over a time interval.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataSource dataSource;
    private final long startNanos;
    private final long endNanos;
    private final Map<String, Value> values;

    private DataPoint(DataSource dataSource, long startNanos, long endNanos, Map<String, Value> values) {
        this.dataSource = dataSource;
        this.startNanos = startNanos;
        this.endNanos = endNanos;
        this.values = values;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public DataSource getOriginalDataSource() {
        return dataSource;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    /** A field that was never set reads as 0. */
    public Value getValue(Field field) {
        Value value = values.get(field.getName());
        return value == null ? new Value(0) : value;
    }

    public static final class Builder {
        private final DataSource dataSource;
        private final Map<String, Value> values = new HashMap<>();
        private long startNanos;
        private long endNanos;

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startNanos = unit.toNanos(start);
            endNanos = unit.toNanos(end);
            return this;
        }

        public Builder setField(Field field, int value) {
            // Any field takes an int here, distance too; the library's int setter rejects a field
            // whose format is not int.
            values.put(field.getName(), new Value(value));
            return this;
        }

        public DataPoint build() {
            return new DataPoint(dataSource, startNanos, endNanos, values);
        }
    }
}
