/*
 * Checks that CauseDataStore fetches causes from the BackendServer, maps them into the fields the
 * app reads, and clears the update_causes preference when done. The fetch finishes asynchronously,
 * so the test polls that flag while idling the main looper, with a ten-second limit, before
 * reading the store.
 */
package com.brirovio.share.core.cause

import android.os.Looper
import com.brirovio.share.TestBackend
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The causes fetched from the backend stand-in, as the home screen and the workouts read them.
 */
@RunWith(RobolectricTestRunner::class)
class CauseDataStoreTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = TestBackend.stop()
    }

    @Test
    fun causesAreFetchedMappedAndTheRefreshFlagCleared() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        TestBackend.signIn(app, "cause-user")
        // Setting the flag true first means that, if it turns false, only this fetch can have done
        // it.
        SharedPrefsManager.getInstance().setBoolean("update_causes", true)
        val store = CauseDataStore.getInstance()

        store.updateCauseData(null)
        // Idling the main looper lets work posted there run. The loop ends when the flag turns
        // false or after 10,000 ms, and in the timeout case the assertion after it fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (SharedPrefsManager.getInstance().getBoolean("update_causes", true) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(SharedPrefsManager.getInstance().getBoolean("update_causes", true))

        val causes = store.getCausesToShow()
        // The order is part of the check, so a change in how getCausesToShow orders its causes
        // fails here.
        assertEquals(listOf("Books for Village Schools", "Clean Water for Families", "Meals for Clinics"), causes.map { it.title })
        val books = causes[0]
        assertEquals(1L, books.id)
        assertEquals(4f, books.activeConversionRate, 0f)
        // With true passed, the paid rate is twice the active one: 8 against 4.
        assertEquals(8f, books.getActiveConversionRateForPaid(true), 0f)
        assertEquals(50000f, books.targetAmount, 0f)
        assertEquals("Northwind Paper", books.sponsor!!.name)
        assertEquals("Open Pages Trust", books.executor!!.partnerNgo)
        assertEquals("Thank you for the books!", books.causeImageDataList!!.single().titleTemplate)
        assertEquals("50,000 books", books.goal!!.header)
        assertFalse(books.isCompleted)
        // activeCauses holds ids 1 and 2 but not the third shown cause, so it is narrower than
        // getCausesToShow.
        assertEquals(listOf(1L, 2L), store.activeCauses.map { it.id })
    }
}
