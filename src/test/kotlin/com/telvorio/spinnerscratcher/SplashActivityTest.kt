/*
 * Finds the launcher activity through the manifest's launch intent. For two locales it then checks
 * which intro video plays, that back does not close the splash, and that MainActivity starts
 * exactly 6500 ms after creation.
 */
package com.telvorio.spinnerscratcher

import android.app.Activity
import android.os.LocaleList
import android.os.SystemClock
import android.widget.VideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : HostTest() {

    /** Starts the manifest's launcher activity, as the README's start command does. */
    @Test
    fun launcherPlaysIntroByLocaleThenOpensMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // Portuguese (Brazil) must pick videoporl, and UK English must pick videoeng.
        for ((locale, video) in listOf(Locale("pt", "BR") to R.raw.videoporl, Locale.UK to R.raw.videoeng)) {
            LocaleList.setDefault(LocaleList(locale))
            val created = SystemClock.uptimeMillis()
            val splash = Robolectric.buildActivity(launcher, launch).setup().get()
            val videoView = splash.findViewById<VideoView>(R.id.videoView)
            // The expected URI is the android.resource form of the raw resource id under the app's
            // package.
            assertEquals("android.resource://${app.packageName}/$video", shadowOf(videoView).videoURIString)

            splash.onBackPressed()
            assertFalse(splash.isFinishing)
            // The start time is taken before the build, so nothing has started at 6499 ms and
            // MainActivity has started 1 ms later.
            idleUntil(created, 6499)
            assertNull(started(splash))
            idle(1)
            assertEquals(MainActivity::class.java.name, started(splash))
        }
    }
}
