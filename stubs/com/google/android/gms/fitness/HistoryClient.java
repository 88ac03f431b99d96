// Stand-in for play-services-fitness (no registry here serves it): keeps the data points written to it and answers reads from them.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

/** The points live for the process, shared by every client. */
public class HistoryClient {

    /**
     * The same points serve every account here, unlike the library, whose history belongs to the
     * signed-in account.
     */
    private static final List<DataPoint> POINTS = new ArrayList<>();

    HistoryClient() {
    }

    /** A point belongs to the bucket in which it starts; buckets run from the start of the range to its end. */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        long start = request.getStartTime(MILLISECONDS);
        long end = request.getEndTime(MILLISECONDS);
        long size = request.getBucketDuration(MILLISECONDS);
        if (size <= 0) {
            return Tasks.forResult(new DataReadResponse(Collections.emptyList(), dataSets(request, start, end)));
        }
        List<Bucket> buckets = new ArrayList<>();
        for (long bucketStart = start; bucketStart < end; bucketStart += size) {
            long bucketEnd = Math.min(bucketStart + size, end);
            buckets.add(new Bucket(bucketStart, bucketEnd, dataSets(request, bucketStart, bucketEnd)));
        }
        return Tasks.forResult(new DataReadResponse(buckets, Collections.emptyList()));
    }

    /** The data set's points replace those of the same source that lie within the request's interval. */
    public Task<Void> updateData(DataUpdateRequest request) {
        DataSet dataSet = request.getDataSet();
        long start = request.getStartTime(MILLISECONDS);
        long end = request.getEndTime(MILLISECONDS);
        synchronized (POINTS) {
            for (int i = POINTS.size() - 1; i >= 0; i--) {
                DataPoint point = POINTS.get(i);
                if (point.getOriginalDataSource().equals(dataSet.getDataSource())
                        && point.getStartTime(MILLISECONDS) >= start && point.getEndTime(MILLISECONDS) <= end) {
                    POINTS.remove(i);
                }
            }
            POINTS.addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    private static List<DataSet> dataSets(DataReadRequest request, long start, long end) {
        List<DataSet> dataSets = new ArrayList<>();
        synchronized (POINTS) {
            for (DataSource source : request.getDataSources()) {
                List<DataPoint> points = new ArrayList<>();
                for (DataPoint point : POINTS) {
                    long pointStart = point.getStartTime(MILLISECONDS);
                    if (pointStart >= start && pointStart < end && matches(source, point)) {
                        points.add(point);
                    }
                }
                // A derived set holds the raw points of one stream here, where the library's
                // aggregate read gives summed points of the aggregate data type.
                dataSets.add(new DataSet(source, source.getType() == DataSource.TYPE_DERIVED ? largestStream(points) : points));
            }
        }
        return dataSets;
    }

    /** Streams that count the same time (a phone and a watch) count it once: the stream with the largest total. */
    private static List<DataPoint> largestStream(List<DataPoint> points) {
        java.util.Map<DataSource, List<DataPoint>> streams = new java.util.LinkedHashMap<>();
        for (DataPoint point : points) {
            streams.computeIfAbsent(point.getOriginalDataSource(), s -> new ArrayList<>()).add(point);
        }
        List<DataPoint> largest = new ArrayList<>();
        float largestTotal = -1;
        for (List<DataPoint> stream : streams.values()) {
            float total = 0;
            for (DataPoint point : stream) {
                for (com.google.android.gms.fitness.data.Field field : point.getDataType().getFields()) {
                    total += point.getValue(field).asFloat();
                }
            }
            if (total > largestTotal) {
                largest = stream;
                largestTotal = total;
            }
        }
        return largest;
    }

    /** A derived source merges every stream of its data type; a raw source is its own stream. */
    private static boolean matches(DataSource source, DataPoint point) {
        return source.getType() == DataSource.TYPE_DERIVED
                ? point.getDataType().equals(source.getDataType())
                : point.getOriginalDataSource().equals(source);
    }
}
