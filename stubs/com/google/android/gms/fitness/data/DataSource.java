// Stand-in for play-services-fitness (no registry here serves it): where data points come from.
package com.google.android.gms.fitness.data;

/** Two sources are the same stream when data type, type, package, device and stream name all match. */
public final class DataSource {

    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;
    private final int type;
    private final String appPackageName;
    private final Device device;
    private final String streamName;

    private DataSource(Builder builder) {
        dataType = builder.dataType;
        type = builder.type;
        appPackageName = builder.appPackageName;
        device = builder.device;
        streamName = builder.streamName;
    }

    public String getStreamName() {
        return streamName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getType() {
        return type;
    }

    private String streamIdentifier() {
        return type + ":" + dataType.getName() + ":" + appPackageName + ":" + device + ":" + streamName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataSource && ((DataSource) other).streamIdentifier().equals(streamIdentifier());
    }

    @Override
    public int hashCode() {
        return streamIdentifier().hashCode();
    }

    public static final class Builder {
        private DataType dataType;
        private int type = TYPE_RAW;
        private String appPackageName = "";
        private Device device;
        private String streamName = "";

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        public Builder setDevice(Device device) {
            this.device = device;
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public DataSource build() {
            // No data type is required here, unlike the library's build, which fails without one;
            // a null type here throws once equals or hashCode builds the stream identifier.
            return new DataSource(this);
        }
    }
}
