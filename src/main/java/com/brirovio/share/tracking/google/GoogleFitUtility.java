/*
 * Runs one Google Fit history sync at a time and turns its result into app events.
 * startGFitProcessing marks the state PROCESSING and may reset the stored daily impact. It then
 * reads the window from the stored last sync timestamp to the given end time, registers this
 * object on the default EventBus and asks the reader to fetch. The outcome comes back as bus
 * events: a success parses the buckets, may run a streak check, returns the state to IDLE and
 * posts completion, while a history failure returns it to IDLE and posts a failure.
 * HistoryApiCallComplete unregisters the object.
 */
package com.brirovio.share.tracking.google;

import android.content.Context;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.passive.passiveDataStore.FitnessModel;
import com.brirovio.share.tracking.google.dataReadRequest.DataRequestFactory;
import com.brirovio.share.tracking.google.fitnessParserStrategy.FitnessDataParser;
import com.brirovio.share.tracking.google.fitnessReadStrategy.IReadFitnessData;
import com.brirovio.share.tracking.google.fitnessRecordingSubscription.IRecordingSubscription;
import com.brirovio.share.user.StreakManager;
import com.brirovio.share.user.StreakRepository;
import com.brirovio.share.utils.Utils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GoogleFitUtility {

    private final SharedPrefsManager sharedPrefsManager;
    private final IReadFitnessData fitnessReader;
    private final FitnessDataParser dataProcessor;
    private final IRecordingSubscription passiveRecorder;
    private final DataRequestFactory dataRequestFactory;
    /**
     * Shared between the start call and the event handlers. Only three paths set it back to IDLE:
     * the timestamp check, the success handler and the failure handler. Until one of them runs,
     * further start calls do nothing.
     */
    private State state;

    private enum State{
        IDLE,
        PROCESSING
    }

    public GoogleFitUtility(SharedPrefsManager sharedPrefsManager, IReadFitnessData fitnessReader,
                            FitnessDataParser dataProcessor, IRecordingSubscription passiveRecorder,
                            DataRequestFactory dataRequestFactory){
        this.sharedPrefsManager = sharedPrefsManager;
        this.fitnessReader = fitnessReader;
        this.dataProcessor = dataProcessor;
        this.passiveRecorder = passiveRecorder;
        this.dataRequestFactory = dataRequestFactory;
        state = State.IDLE;
    }

    public void startGFitProcessing(Context context, long endTime){
        // A second start while a fetch is pending returns at once, without building a request or
        // touching the bus.
        if(state == State.PROCESSING) {
            // No need to start new data processing as current one is in progress
            Timber.v("Fit processing already in progress.");
            return;
        }
        Timber.v("state set to processing");
        state = State.PROCESSING;
        Timber.v("Initiating GFit fitness processing");
        /*
        Reset passive Data store to initial state [Which is zero!]
         */
        if (Utils.checkIfUserHasYesterdaysData())
            resetPassiveDataStore();

        /*
        Get last sync timestamp - Starting time for requesting history
         */
        long startTime = sharedPrefsManager.getLong("last_sync_timestamp");
        // Example: a stored start of 2000 with an end of 1000 logs both values, goes idle and
        // posts GFitProcessingFailure without fetching. Equal values pass this check.
        if(startTime > endTime) {
            Timber.v("Last Sync Timestamp mechanism failure.");
            logGAEvent(String.valueOf(startTime), String.valueOf(endTime));
            setStateIdle();
            notifyProcessingFailure("End time is before start time");
            return;
        }
        Timber.v("Sync time: %d End Time: %d", startTime, endTime);
        // Covers the window from the last sync to endTime, passing 1 and TimeUnit.DAYS to the
        // factory as the request's unit.
        DataReadRequest dataReadRequest = dataRequestFactory.createDataReadRequest(startTime, endTime, 1, TimeUnit.DAYS);
        // Registration happens inside this call before the fetch starts, so the result events
        // posted by the reader can reach the handlers below.
        initiateAndWaitForFitnessData(dataReadRequest, context);
    }

    public void startPassiveRecording(Context context, DataType dataType){
        //Subscribe the fitnessData point
        passiveRecorder.createRecordingSubscription(context, dataType);
    }

    /*
    Listen for History Update
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.HistoryApiCallComplete event) {
         /*
        Unregister
         */
        Timber.v("Unregistering EventBus.");
        // Unregistering here stops the success and failure handlers as well. Those handlers only
        // receive their events if the events are posted before this one.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /*
            Listen to passive step calculation
             */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.FitnessDataSuccess event){
        /*
        Initiate data processing
         */
        Timber.v("Fitness data received. Initiating data processing.");
        // Parsing runs on an EventBus background thread, because the handler uses
        // ThreadMode.BACKGROUND.
        dataProcessor.processFitnessData(event.getFitnessBucket());

        Timber.v("Initiating streak check.");
        // The streak check runs only when this preference is true. A missing preference counts as
        // false.
        boolean hasAchievedBadge = sharedPrefsManager.getBoolean("pref_got_achieved_badged", false);
        if (hasAchievedBadge) {
            StreakManager streakManager = new StreakManager(new StreakRepository());
            streakManager.checkStreak("GoogleFitUtility");
        }

        // Going idle before posting completion means a subscriber that starts another sync in
        // response is not rejected by the PROCESSING guard.
        setStateIdle();

        notifyProcessingComplete();

    }

    /*
    Listen to passive step calculation Failure
     */
    @Subscribe
    public void onEvent(UpdateEvent.OnHistoryApiFailure event){
        // Unlike the other two handlers, this one uses the default thread mode, so it runs on the
        // thread that posted the failure.
        setStateIdle();
        notifyProcessingFailure(event.reason);
    }

    private void initiateAndWaitForFitnessData(DataReadRequest dataReadRequest, Context context){
        /*
        Register EventBus to receive Fitness data
         */
        Timber.v("Registering EventBus to read Fitness data.");
        // EventBus throws if an object registers twice, so the check keeps repeated syncs on the
        // same instance from failing here.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fitnessReader.fetchFitnessData(dataReadRequest, context);
    }

    /*
    Reset passive Data store to initial state [Which is zero!]
    */
    private void resetPassiveDataStore(){
        // Overwrites the stored "user_daily_impact" object with the empty model from the factory.
        FitnessModel fitnessModel = FitnessModel.Factory.emptyImpact();
        sharedPrefsManager.setObject("user_daily_impact", fitnessModel);
    }

    private void notifyProcessingFailure(String reason){
        UpdateEvent.GFitProcessingFailure event = new UpdateEvent.GFitProcessingFailure(reason);
        EventBus.getDefault().post(event);
    }

    private void notifyProcessingComplete(){
        UpdateEvent.OnPassiveStepCalculationComplete event = new UpdateEvent.OnPassiveStepCalculationComplete();
        EventBus.getDefault().post(event);
    }

    private void setStateIdle() {
        state = State.IDLE;
        Timber.v("State set to idle");
    }

    /**
     * The start time goes under the "Status" key and the end time under "Message". If building the
     * JSON fails, Google Analytics gets a plain text string instead and CleverTap gets the event
     * with no payload.
     */
    private void logGAEvent(String startTime, String endTime){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("At", "GoogleFitUtility");
            jsonObject.put("Status", startTime);
            jsonObject.put("Message", endTime);
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_LAST_SYNC_TIMESTAMP_FAILURE, jsonObject.toString());
            CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), jsonObject, ClevertapEvent.ON_LAST_SYNC_TIMESTAMP_FAILURE);
        } catch (JSONException e) {
            e.printStackTrace();
            String data = "StartTime: "+startTime + " EndTime: "+endTime;
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_LAST_SYNC_TIMESTAMP_FAILURE, data);
            CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), ClevertapEvent.ON_LAST_SYNC_TIMESTAMP_FAILURE);
        }
    }
}
