package com.brirovio.share.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import com.brirovio.share.Category;
import com.brirovio.share.Workout;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbWrapperTest {

    @Test
    public void newDatabaseOpensAtSchema27WithEveryTableUsable() {
        DbWrapper dbWrapper = new DbWrapper(RuntimeEnvironment.getApplication(), "new.db");

        try (Cursor cursor = dbWrapper.getDaoSession().getDatabase().rawQuery("PRAGMA user_version", null)) {
            cursor.moveToFirst();
            assertEquals(27, cursor.getInt(0));
        }
        assertEquals(12, dbWrapper.getDaoSession().getAllDaos().size());
        for (AbstractDao<?, ?> dao : dbWrapper.getDaoSession().getAllDaos()) {
            assertEquals(0, dao.loadAll().size());
        }
        // BadgeAndTitleSync saves a category that came without an image
        Category category = new Category();
        category.setCategoryId(3);
        category.setCategoryName("Hunger");
        dbWrapper.getCategoryDao().insert(category);
        assertEquals("", dbWrapper.getCategoryDao().loadAll().get(0).getCategoryImage());
    }

    @Test
    public void secondWorkoutWithTheSameClientRunIdIsRefusedNamingWorkoutId() {
        DbWrapper dbWrapper = new DbWrapper(RuntimeEnvironment.getApplication(), "runs.db");
        Workout first = new Workout();
        first.setWorkoutId("run-1");
        dbWrapper.getWorkoutDao().insert(first);
        Workout second = new Workout();
        second.setWorkoutId("run-1");
        try {
            dbWrapper.getWorkoutDao().insert(second);
            fail("duplicate client run id was stored");
        } catch (SQLiteConstraintException e) {
            // WorkoutCache picks a new client run id only when the message names WORKOUT_ID
            assertTrue(e.getMessage(), e.getMessage().contains("WORKOUT_ID"));
        }
    }
}
