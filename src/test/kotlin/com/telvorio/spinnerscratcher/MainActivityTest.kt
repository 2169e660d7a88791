/*
 * Checks MainActivity against the shared preferences it reads and writes: the wallet and last win
 * it shows, the opening counter, the shop button, the pop-up advert and the review request.
 * Preferences persist between launches within one test, so each test seeds them with store before
 * launching. It then advances the main looper with idle, idleUntil or runUntil before asserting.
 */
package com.telvorio.spinnerscratcher

import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : HostTest() {

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    @Test
    fun walletAndLastWinAreShown() {
        // Nothing is stored yet, so the wallet text is the activity's starting amount of 1000.
        assertEquals("1000", text(launch(MainActivity::class.java), R.id.wallettxt))

        store("PLAYER_WALLET" to 420, "LASTWINAMOUNT" to 75)
        val main = launch(MainActivity::class.java)
        assertEquals("420", text(main, R.id.wallettxt))
        assertEquals("75", text(main, R.id.lastwinamountytxt))
    }

    @Test
    fun openingsCountUpToThirtyThenZero() {
        // The stored 29 becomes 30 on this launch; at 30 the next launch writes 0 instead of 31.
        store("TIMESOPENED" to 29)
        launch(MainActivity::class.java)
        assertEquals(30, prefs.getInt("TIMESOPENED", -1))
        launch(MainActivity::class.java)
        assertEquals(0, prefs.getInt("TIMESOPENED", -1))
    }

    @Test
    fun scratchButtonOpensShopAndBackIsIgnored() {
        val main = launch(MainActivity::class.java)
        main.findViewById<Button>(R.id.button).performClick()
        assertEquals(ScratchCardShopActivity::class.java.name, started(main))
        main.onBackPressed()
        assertFalse(main.isFinishing)
    }

    @Test
    fun popUpAdvertShowsOnEveryThirdOpeningAndCloses() {
        // Launches one and two leave the holder hidden even after 1200 ms; the counter they write
        // makes the third launch the one that shows the advert.
        for (opening in 1..2) {
            val main = launch(MainActivity::class.java)
            idle(1200)
            assertEquals("opening $opening", View.GONE, main.findViewById<View>(R.id.advertholder).visibility)
        }
        // This is taken before the launch, so the wait is measured from the activity's creation:
        // the holder must still be hidden at 1199 ms, 1 ms before the advert becomes due.
        val created = SystemClock.uptimeMillis()
        val main = launch(MainActivity::class.java)
        val holder = main.findViewById<View>(R.id.advertholder)
        idleUntil(created, 1199)
        assertEquals(View.GONE, holder.visibility)
        idle(1)
        // The holder turns visible only once the advert image has arrived, so it is polled rather
        // than checked straight after the 1200 ms mark.
        runUntil { holder.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, holder.visibility)
        val advert = main.findViewById<ImageView>(R.id.BannerAdvertImage)
        assertEquals(View.VISIBLE, advert.visibility)
        assertNotNull(advert.drawable)

        main.findViewById<ImageButton>(R.id.closebannerbtn).performClick()
        assertEquals(View.GONE, holder.visibility)
    }

    @Test
    fun reviewIsRequestedOnFourthOpeningUntilReviewed() {
        // A device without the Play Store: the review service can't be bound.
        shadowOf(RuntimeEnvironment.getApplication())
            .declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
        // The stored 3 makes this launch the fourth opening; with the review service unbindable,
        // the request ends in a toast starting with ERROR, and REVIEWED stays unwritten.
        store("TIMESOPENED" to 3)
        launch(MainActivity::class.java)
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERROR"))
        assertFalse(prefs.contains("REVIEWED"))

        // Clearing the earlier toast lets assertNull see only this launch, where REVIEWED set to
        // true stops the request on the same fourth opening.
        ShadowToast.reset()
        store("TIMESOPENED" to 3, "REVIEWED" to true)
        launch(MainActivity::class.java)
        idle(100)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
