package com.tornetia.prank

import android.Manifest
import com.adjust.sdk.ActivityState
import com.tornetia.prank.ui.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.ObjectInputStream

/** In a class of its own: Adjust keeps the first application it is given for the whole JVM. */
@RunWith(RobolectricTestRunner::class)
class AdjustSessionTest {
    @Test
    fun theLauncherActivityStartsAnAdjustSession() {
        System.setProperty("prank.server", "http://127.0.0.1:1")
        val app = RuntimeEnvironment.getApplication()
        // Android grants the manifest's INTERNET at install, which Adjust checks; Robolectric does not,
        // so the start is run again once it is granted.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        app.onCreate()
        val state = File(app.filesDir, "AdjustIoActivityState")
        Robolectric.buildActivity(LaunchActivity::class.java).setup().pause()
        LocalServer.waitFor { state.exists() }
        assertEquals(1, ObjectInputStream(state.inputStream()).use { (it.readObject() as ActivityState).sessionCount })
    }
}
