/*
 * Checks that WorkoutCache gives a new client run id to a workout whose entity has already been
 * stored. The same WorkoutEntity object is added twice to a fresh runs.db, and the id on the
 * second result must differ from the id the object carries.
 */
package com.brirovio.share.db;

import static org.junit.Assert.assertNotEquals;

import com.brirovio.network.remotes.run.WorkoutEntity;
import com.brirovio.share.core.SharedPrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbWrapperTest {

    @Test
    public void secondWorkoutWithTheSameClientRunIdGetsANewOne() {
        DbWrapper dbWrapper = new DbWrapper(RuntimeEnvironment.getApplication(), "runs.db");
        WorkoutCache cache = new WorkoutCache(dbWrapper.getWorkoutDao(), SharedPrefsManager.getInstance(), 1);
        WorkoutEntity run = new WorkoutEntity();
        cache.addNewWorkout(run).blockingGet();
        assertNotEquals(run.getClientRunId(), cache.addNewWorkout(run).blockingGet().getClientRunId());
    }
}
