package com.brirovio.share.profile

import com.brirovio.share.utils.getLevelFrom
import com.brirovio.share.utils.getLevelProgressPercent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The profile's rules: the levels from the amount raised.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /** Levels span [min, max) of the amount raised; progress is the share of the level's span covered. */
    @Test
    fun levelsFollowTheAmountRaised() {
        assertEquals(1, 0.getLevelFrom()!!.level)
        assertEquals(1, 499.99.getLevelFrom()!!.level)
        assertEquals(2, 500.getLevelFrom()!!.level)
        assertEquals(6, 1_000_000.getLevelFrom()!!.level)
        assertNull((-1.0).getLevelFrom())
        assertEquals(50, getLevelProgressPercent(1250))
    }
}
