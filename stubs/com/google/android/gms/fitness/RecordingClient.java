// Stand-in for play-services-fitness (no registry here serves it): nothing records in the background here.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * A subscription succeeds and is kept for the process, one a data type; the points the history
 * holds are the ones the app writes.
 */
public class RecordingClient {

    /**
     * Shared by every account here, unlike the library, whose subscriptions belong to the
     * signed-in account.
     */
    private static final List<Subscription> SUBSCRIPTIONS = new ArrayList<>();

    RecordingClient() {
    }

    public Task<Void> subscribe(DataType dataType) {
        synchronized (SUBSCRIPTIONS) {
            for (Subscription subscription : SUBSCRIPTIONS) {
                if (subscription.getDataType().equals(dataType)) return Tasks.forResult(null);
            }
            SUBSCRIPTIONS.add(new Subscription(dataType));
        }
        return Tasks.forResult(null);
    }

    public Task<List<Subscription>> listSubscriptions() {
        synchronized (SUBSCRIPTIONS) {
            return Tasks.forResult(new ArrayList<>(SUBSCRIPTIONS));
        }
    }
}
