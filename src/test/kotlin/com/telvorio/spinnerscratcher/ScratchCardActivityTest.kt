/*
 * Runs each of the six scratch card activities through one loop per test, using cards for the
 * prize that each winning number from 10 up pays. scratch sends real touch events to the
 * ScratchView, which marks cover cells and reports the scratched share to the card's listener.
 * reveal() removes the whole cover at once and tells that listener directly. Card members are
 * reached by reflection, so one loop serves every card class: setChosenScratchCardNumber fixes the
 * outcome, GenerateScratchCard rolls one and getMMediaPlayer gives the scratch sound's player.
 */
package com.telvorio.spinnerscratcher

import android.app.Activity
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.anupkumarpanwar.scratchview.ScratchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class ScratchCardActivityTest : HostTest() {

    /** Each card with the prizes of its numbers from 10 up; numbers 0 to 9 lose. */
    private val cards = listOf(
        ScratchCard01Activity::class.java to listOf(150, 150, 150, 300, 300, 300, 600, 600, 600, 900, 1000, 25000),
        ScratchCard02Activity::class.java to listOf(150, 150, 150, 300, 300, 300, 600, 600, 600, 1000, 15000, 100000, 750),
        ScratchCard03Activity::class.java to listOf(500, 500, 500, 1000, 1000, 1000, 10000, 10000, 10000, 25000, 75000, 500000, 100),
        ScratchCard04Activity::class.java to listOf(1000, 1000, 1000, 3500, 3500, 3500, 7000, 7000, 7000, 25000, 250000, 1000000),
        ScratchCard05Activity::class.java to listOf(100, 100, 100, 500, 500, 500, 800, 800, 800, 1200, 2500, 5000),
        ScratchCard06Activity::class.java to listOf(5, 5, 5, 10, 10, 10, 100, 100, 100, 250, 750, 5000, 100),
    )

    /** Drags a finger across the scratch view, row after row, from its top down to [share] of its height. */
    private fun scratch(view: View, share: Float) {
        // The step is half of the ScratchView finger reach, which is 8% of the shorter side, so
        // neighbouring touches and rows overlap; on a 400 by 200 view that is 8 px steps against a
        // 16 px reach.
        val step = 0.04f * minOf(view.width, view.height)
        var y = 0f
        // Rows stop at share of the height, but the finger also reaches below the last row, so the
        // share actually scratched comes out somewhat above share.
        while (y <= share * view.height) {
            var x = 0f
            var action = MotionEvent.ACTION_DOWN
            while (x <= view.width) {
                val event = MotionEvent.obtain(0, 0, action, x, y, 0)
                view.dispatchTouchEvent(event)
                event.recycle()
                action = MotionEvent.ACTION_MOVE
                x += step
            }
            y += step
        }
    }

    @Test
    fun scratchingPastTheThresholdRevealsTheCard() {
        for ((card, _) in cards) {
            val activity: Activity = launch(card)
            val holder = activity.findViewById<View>(R.id.advertholder)
            runUntil { holder.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, holder.visibility)
            val scratchView = activity.findViewById<View>(R.id.scratchView)
            val again = activity.findViewById<View>(R.id.scratchagainbtn)

            scratch(scratchView, 0.3f)
            assertEquals(View.VISIBLE, scratchView.visibility)
            assertEquals(View.GONE, again.visibility)
            scratch(scratchView, 0.5f)
            // Cards 04 and 05 reveal somewhere between the 0.3 and 0.5 passes; the others reveal
            // only after the 0.5 pass.
            val halfReveals = card == ScratchCard04Activity::class.java || card == ScratchCard05Activity::class.java
            assertEquals(card.simpleName, if (halfReveals) View.GONE else View.VISIBLE, scratchView.visibility)
            scratch(scratchView, 1f)
            assertEquals(View.GONE, scratchView.visibility)
            assertTrue(activity.findViewById<TextView>(R.id.PrizeTxt).text.isNotEmpty())

            again.performClick()
            assertEquals(ScratchCardShopActivity::class.java.name, started(activity))
        }
    }

    @Test
    fun eachCardNumberPaysItsPrize() {
        for ((card, prizes) in cards) {
            // Wallet and last win are reset for each card, because the previous card's wins stay
            // in the preferences.
            store("PLAYER_WALLET" to 1000, "LASTWINAMOUNT" to 0)
            val activity: Activity = launch(card)
            val choose = card.getMethod("setChosenScratchCardNumber", Int::class.java)
            val scratchView = activity.findViewById<ScratchView>(R.id.scratchView)
            val prizeText = activity.findViewById<TextView>(R.id.PrizeTxt)
            val vibrator = shadowOf(activity.getSystemService(Vibrator::class.java))
            var wallet = 1000
            var lastWin = 0
            // Numbers 0 to 9 lose and leave the wallet and last win as they were; from 10 each
            // number adds prizes[number - 10], so on card 01 number 10 takes 1000 to 1150 and
            // number 11 takes it to 1300.
            for (number in 0 until 10 + prizes.size) {
                choose.invoke(activity, number)
                scratchView.reveal()
                val text = prizeText.text.toString()
                if (number < 10) {
                    assertEquals(activity.getString(R.string.betterluck), text)
                    assertFalse(vibrator.isVibrating)
                } else {
                    lastWin = prizes[number - 10]
                    wallet += lastWin
                    assertTrue(text.startsWith(activity.getString(R.string.youwon)))
                    // The prize's digits must be the only digits in the text, so card 02's number
                    // 21 must read with 100000 and no other digit.
                    assertEquals("${card.simpleName} $number", lastWin.toString(), text.filter { it.isDigit() })
                    assertTrue(vibrator.isVibrating)
                }
                assertEquals(wallet, prefs.getInt("PLAYER_WALLET", -1))
                assertEquals(lastWin, prefs.getInt("LASTWINAMOUNT", -1))
            }
            idle(2000)
        }
    }

    @Test
    fun onlyAWinningRollDrawsAPrizeCard() {
        for ((card, _) in cards) {
            val activity: Activity = launch(card)
            val generate = card.getMethod("GenerateScratchCard")
            val chosen = card.getMethod("getChosenScratchCardNumber")
            var prizeCards = 0
            // One prize card in six to eight rolls gives 125 to 167 out of 1000, so the bound of
            // 300 leaves wide room for chance; a chosen number of 10 or more counts as a prize
            // card.
            repeat(1000) {
                generate.invoke(activity)
                if (chosen.invoke(activity) as Int >= 10) prizeCards++
            }
            // Each card's roll wins about one time in six to eight.
            assertTrue("${card.simpleName} $prizeCards", prizeCards < 300)
        }
    }

    @Test
    fun leavingBeforeTheRevealReleasesTheScratchSound() {
        for ((card, _) in cards) {
            val controller = Robolectric.buildActivity(card).setup()
            // A 0.3 scratch starts the sound without revealing, so the player is still in use when
            // the activity is taken down; ShadowMediaPlayer can play it because HostTest gives
            // every source 1000 ms of media.
            scratch(controller.get().findViewById(R.id.scratchView), 0.3f)
            val player = card.getMethod("getMMediaPlayer").invoke(controller.get()) as MediaPlayer
            assertTrue(player.isPlaying)
            controller.pause().stop().destroy()
            // END is the state a MediaPlayer reaches after release, so each card must release its
            // player somewhere in pause, stop and destroy.
            assertEquals(card.simpleName, ShadowMediaPlayer.State.END, shadowOf(player).state)
        }
    }
}
