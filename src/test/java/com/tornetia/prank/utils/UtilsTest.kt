package com.tornetia.prank.utils

import com.tornetia.prank.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun parseTimeToStringBucketsWholeSeconds() {
        assertEquals(listOf("0", "10", "10+", "20+", "30+", "60", "60+"),
            listOf(0.5f, 10.9f, 15f, 29.9f, 59f, 60f, 75f).map { Constants.parseTimeToString(it) })
    }

    @Test
    fun resourceIdFindsTheStringNamedAfterTheText() {
        assertEquals(R.string.animal_sound, "Animal Sound".resourceId())
        assertEquals(R.string.wahl_5_star_finale, "Wahl 5-Star Finale".resourceId())
        assertEquals(0, "Fake Call-2+".resourceId())
    }
}
