/*
 * Holds tunable thresholds, intervals and speed limits for activity detection, GPS filtering,
 * syncing and voice updates in one lazily created singleton. The first getInstance call reads the
 * run_config string from Firebase Remote Config and has Gson build a ClientConfig from it, so any
 * key in that JSON replaces the matching field default. The two helper methods turn the voice
 * interval list and the speed limits into per-index and per-duration values.
 */
package com.brirovio.share.core.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.brirovio.share.core.base.UnObfuscable;
import com.brirovio.share.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class ClientConfig implements UnObfuscable {

  /**
   * Gson can use this private no-argument constructor, so the field initialisers run first and
   * keys absent from the remote JSON keep the defaults below. The same defaults are used when
   * parsing yields null.
   */
  private ClientConfig() {
  }

  private static ClientConfig instance = null;

  public static ClientConfig getInstance() {
    // The second check inside the lock stops two threads racing on first use from both building an
    // instance. Afterwards the cached object is returned without rereading Remote Config, so later
    // remote changes never reach it.
    if (instance == null) {
      synchronized (ClientConfig.class) {
        if (instance == null) {
          String configJson = FirebaseRemoteConfig.getInstance().getString("run_config");
          ClientConfig config = new Gson().fromJson(configJson, ClientConfig.class);
          if (config == null){
            instance = new ClientConfig();
          } else {
            instance = config;
          }
        }
      }
    }
    return instance;
  }

  public float MIN_CADENCE_FOR_WALK = 0.68F;

  public float SPIKE_FILTER_SPEED_THRESHOLD_IN_VEHICLE = 52F;

  public int ACTIVITY_RECOGNITION_RESULT_HISTORY_QUEUE_MAX_SIZE = 5;

  public int CONFIDENCE_LOWER_THRESHOLD_STILL = 7;

  public int CONFIDENCE_THRESHOLD_ON_FOOT = 75;

  public int CONFIDENCE_THRESHOLD_VEHICLE = 74;

  public int CONFIDENCE_THRESHOLD_WALK_ENGAGEMENT = 52;

  public int CONFIDENCE_UPPER_THRESHOLD_STILL = 70;

  public long DETECTED_INTERVAL_ACTIVE = 2000;

  public long DETECTED_INTERVAL_IDLE = 15000;

  public long GPS_INACTIVITY_NOTIFICATION_DELAY = 50000;

  public float SECONDARY_SPIKE_FILTER_SPEED_THRESHOLD_DEFAULT = 20.83F;

  public float SOURCE_ACCEPTABLE_ACCURACY = 30;

  public float SPIKE_FILTER_SPEED_THRESHOLD_DEFAULT = 32F;

  public float SPIKE_FILTER_SPEED_THRESHOLD_ON_FOOT = 12.5F;

  public long STILL_NOTIFICATION_DISPLAY_INTERVAL = 30000;

  public float THRESHOLD_ACCURACY = 15;

  public float THRESHOLD_FACTOR = 4;

  public float USAIN_BOLT_GPS_SPEED_LIMIT = 8.33F;

  public float USAIN_BOLT_RECENT_SPEED_LOWER_BOUND = 4.1F;

  public float USAIN_BOLT_STEPS_SPEED_LIMIT = 13.9178F;

  public float USAIN_BOLT_UPPER_SPEED_LIMIT = 7F;

  public float USAIN_BOLT_UPPER_SPEED_LIMIT_ON_FOOT = 12.5F;

  public float USAIN_BOLT_WAIVER_STEPS_RATIO = 0.38F;

  public long VIGILANCE_TIMER_INTERVAL = 17000;

  public long WALK_ENGAGEMENT_COUNTER_INTERVAL = 15000;

  public long WALK_ENGAGEMENT_NOTIFICATION_INTERVAL = 90000;

  /**
   * The L suffix makes this long arithmetic: 86400000 * 2 = 172800000.
   */
  public long WALK_ENGAGEMENT_NOTIFICATION_THROTTLE_PERIOD = 86400000 * 2L;

  /* Bad GPS tracker vars */
  public long BAD_GPS_NOTIF_THRESHOLD_INTERVAL = 60000L;

  public float DIST_INC_IN_SINGLE_GPS_UPDATE_UPPER_LIMIT = 3500;

  public float MIN_DISPLACEMENT_FOR_WORKOUT_UPDATE_EVENT = .5F;

  public long DATA_SYNC_INTERVAL = 14400L;

  public long DATA_SYNC_INTERVAL_FLEX = 5400L;

  public long WORKOUT_SYNC_INTERVAL = 14400L;

  public long WORKOUT_SYNC_INTERVAL_FLEX = 5400L;

  /**
   * getVoiceUpdateIntervalAtIndexInSecs multiplies each entry by 60 and extends the list past its
   * end from its last two entries. A list supplied through run_config therefore needs at least two
   * elements once an index goes past its end.
   */
  public List<Float> VOICE_UPDATE_INTERVALS = Arrays.asList(15F, 30F, 45F, 60F, 75F, 90F, 120F,
      150F, 180F, 210F, 240F, 300F, 360F, 420F, 480F, 540F);

  public int CONFIDENCE_THRESHOLD_ON_CYCLE = 70;

  public long LOCATION_UPDATE_INTERVAL = 5*1000;

  public long MIN_INTERVAL_FOR_DISTANCE_NORMALISATION = 10*1000;

  public float ACCEPTABLE_AVERAGE_SPEED_UPPER_LIMIT = 13.8889F; // km/h = 50
  public float ACCEPTABLE_AVERAGE_SPEED_LOWER_LIMIT = 5.5556F;  // km/h = 20

  public int GOOGLE_FIT_SENSOR_TRACKER_SAMPLING_RATE = 2;

  /**
   * Returns the entry at index times 60. Past the end it continues linearly using the gap between
   * the last two entries, so with the default 16 entries, index 17 gives (540 + 60 * (17 - 15)) *
   * 60 = 39600. The list is read through getInstance, not through this object.
   */
  public float getVoiceUpdateIntervalAtIndexInSecs(int index) {
    int size = ClientConfig.getInstance().VOICE_UPDATE_INTERVALS.size();
    if (index < size) {
      return ClientConfig.getInstance().VOICE_UPDATE_INTERVALS.get(index) * 60;
    } else {
      float slope = ClientConfig.getInstance().VOICE_UPDATE_INTERVALS.get(size - 1)
          - ClientConfig.getInstance().VOICE_UPDATE_INTERVALS.get(size - 2);
      return (ClientConfig.getInstance().VOICE_UPDATE_INTERVALS.get(size - 1)
          + (slope * ((index) - (size - 1))))*60;
    }
  }

  // Calculates acceptable average speed for any d2 value of time taken to cover d1 distance.
  public double getAcceptableAverageSpeed(double d2) {
    double acceptableAverageSpeed = 0;
    double d1 = 10.0;

    // Below 10 the upper limit applies, and above 5120 the lower one. Between them the limit falls
    // by the fraction log2(d2 / 10) / 9, which reaches 1 at 5120 because 5120 / 10 = 2^9, taking
    // Utils.logBase2 as a base-2 logarithm. For example, d2 = 160 gives 13.8889 - 8.3333 * 4 / 9 ≈
    // 10.185.
    if (d2 < d1) {
      acceptableAverageSpeed = ACCEPTABLE_AVERAGE_SPEED_UPPER_LIMIT;
    } else if (d2 > 5120.0) {
      acceptableAverageSpeed = ACCEPTABLE_AVERAGE_SPEED_LOWER_LIMIT;
    } else {
      acceptableAverageSpeed = ACCEPTABLE_AVERAGE_SPEED_UPPER_LIMIT
          - (ACCEPTABLE_AVERAGE_SPEED_UPPER_LIMIT
          - ACCEPTABLE_AVERAGE_SPEED_LOWER_LIMIT)
          * (Utils.logBase2(d2 / d1) / 9);
    }
    return acceptableAverageSpeed;
  }
}
