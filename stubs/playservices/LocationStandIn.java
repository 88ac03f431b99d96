// Stand-in for Google Play services' location part on a device without Play services (as
// Robolectric's is): the fused location client and the settings client answer from the platform
// LocationManager's GPS provider, and Play services count as available. Only the members the app
// calls work; the others fail their task.
package playservices;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class LocationStandIn {

    private LocationStandIn() {
    }

    /** Play services counted as present and up to date. */
    public static GoogleApiAvailability availability() {
        return new GoogleApiAvailability() {
            @Override
            public int isGooglePlayServicesAvailable(Context context) {
                // Only this one-argument overload is forced to SUCCESS; the overload taking a
                // minimum version still runs GoogleApiAvailability's own check.
                return ConnectionResult.SUCCESS;
            }
        };
    }

    /** Succeeds while the GPS provider is on, else fails with RESOLUTION_REQUIRED's code. */
    public static SettingsClient settingsClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return new SettingsClient() {
            @Override
            public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
                // The request is ignored and only GPS is checked; Play services judge the settings
                // against the request's LocationRequests.
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    return Tasks.forResult(new LocationSettingsResponse(
                            new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
                }
                // This is a plain ApiException with no resolution; Play services fail with a
                // ResolvableApiException whose startResolutionForResult opens the location dialog,
                // so a cast to it fails here.
                return Tasks.forException(new ApiException(new Status(6, "GPS is off")));
            }

            @Override
            public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /** Each GPS fix of the platform LocationManager reaches the callback as a LocationResult. */
    public static FusedLocationProviderClient fusedLocationClient(Context context) {
        return new FusedClient((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    private static final class FusedClient implements FusedLocationProviderClient {
        private final LocationManager manager;
        private final Map<LocationCallback, android.location.LocationListener> listeners = new HashMap<>();

        FusedClient(LocationManager manager) {
            this.manager = manager;
        }

        @Override
        public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            // As the fused client does, a second request with the same callback replaces the first.
            removeLocationUpdates(callback);
            android.location.LocationListener listener =
                    location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            listeners.put(callback, listener);
            // Only the interval and minimum distance reach the platform; priority, maxUpdates,
            // duration and batching are ignored, and onLocationAvailability is never called,
            // unlike the fused client.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(),
                    request.getMinUpdateDistanceMeters(), listener,
                    looper != null ? looper : Looper.getMainLooper());
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeLocationUpdates(LocationCallback callback) {
            android.location.LocationListener listener = listeners.remove(callback);
            if (listener != null) {
                manager.removeUpdates(listener);
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<Location> getLastLocation() {
            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }

        private static <T> Task<T> unsupported() {
            return Tasks.forException(new UnsupportedOperationException("not in the location stand-in"));
        }

        @Override public Task<Void> flushLocations() { return unsupported(); }
        @Override public Task<Location> getCurrentLocation(int priority, CancellationToken token) { return unsupported(); }
        @Override public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) { return unsupported(); }
        @Override public Task<Location> getLastLocation(LastLocationRequest request) { return getLastLocation(); }
        @Override public Task<LocationAvailability> getLocationAvailability() { return unsupported(); }
        @Override public Task<Void> removeLocationUpdates(PendingIntent intent) { return unsupported(); }
        @Override public Task<Void> removeLocationUpdates(LocationListener listener) { return unsupported(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) { return unsupported(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) { return unsupported(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) { return unsupported(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) { return unsupported(); }
        @Override public Task<Void> setMockLocation(Location location) { return unsupported(); }
        @Override public Task<Void> setMockMode(boolean isMockMode) { return unsupported(); }

        @Override
        public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
            throw new UnsupportedOperationException();
        }
    }
}
