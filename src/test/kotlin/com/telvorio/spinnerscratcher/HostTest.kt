package com.telvorio.spinnerscratcher

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.os.SystemClock
import adportal.AdPortal
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The host's part of every test: media that MediaPlayer knows, and the advert portal stand-in. */
abstract class HostTest {
    @Before
    fun startHost() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        AdPortal.start()
    }

    val prefs: SharedPreferences
        get() = RuntimeEnvironment.getApplication()
            .getSharedPreferences(Config.SaveLocation, Context.MODE_PRIVATE)

    fun store(vararg values: Pair<String, Any>) {
        val editor = prefs.edit()
        for ((key, value) in values) {
            if (value is Boolean) editor.putBoolean(key, value) else editor.putInt(key, value as Int)
        }
        editor.commit()
    }

    fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [millis] after [since] on Robolectric's clock. */
    fun idleUntil(since: Long, millis: Long) = idle(since + millis - SystemClock.uptimeMillis())

    /**
     * Runs the main looper until [done], as an advert or Play Core's answer arrives off the main
     * thread; 10 s at most.
     */
    fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The activity that [from] started last, or null. */
    fun started(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className
}
