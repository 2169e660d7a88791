/*
 * Checks ScratchCardShopActivity against the wallet in the shared preferences. Each button in
 * cards must charge its price and open its card, and a wallet that is too small must open
 * NoFundsActivity and charge nothing. The wallet shown must be read again on return from a card.
 * The banner advert must load and close, and fail without harm when AdPortal is down; HostTest
 * starts AdPortal before each test.
 */
package com.telvorio.spinnerscratcher

import adportal.AdPortal
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.anupkumarpanwar.scratchview.ScratchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScratchCardShopActivityTest : HostTest() {

    private val cards = listOf(
        Triple(R.id.button2, 50, ScratchCard01Activity::class.java),
        Triple(R.id.button3, 150, ScratchCard02Activity::class.java),
        Triple(R.id.button4, 375, ScratchCard03Activity::class.java),
        Triple(R.id.button5, 500, ScratchCard04Activity::class.java),
        Triple(R.id.button5card, 25, ScratchCard05Activity::class.java),
        Triple(R.id.button6card, 25, ScratchCard06Activity::class.java),
    )

    @Test
    fun eachCardTakesItsPriceAndOpens() {
        // The wallet is set back to 1000 for each button, so button4 must leave 625 and
        // button5card must leave 975.
        for ((button, price, card) in cards) {
            store("PLAYER_WALLET" to 1000)
            val shop = launch(ScratchCardShopActivity::class.java)
            assertEquals("1000", shop.findViewById<TextView>(R.id.wallettxt).text.toString())
            shop.findViewById<Button>(button).performClick()
            assertEquals(card.name, started(shop))
            assertEquals(1000 - price, prefs.getInt("PLAYER_WALLET", -1))
        }
    }

    @Test
    fun returningFromACardShowsAndSpendsTheWalletWithItsWin() {
        store("PLAYER_WALLET" to 1000)
        val controller = Robolectric.buildActivity(ScratchCardShopActivity::class.java).setup()
        // Buying card 01 costs 50 and leaves 950; the shop is then paused and stopped as it would
        // be with the card on top.
        controller.get().findViewById<Button>(R.id.button2).performClick()
        controller.pause().stop()
        val card = launch(ScratchCard01Activity::class.java)
        // Number 10 is card 01's first prize, 150, so the reveal takes the wallet from 950 to
        // 1100.
        card.ChosenScratchCardNumber = 10
        card.findViewById<ScratchView>(R.id.scratchView).reveal()
        // The same shop instance comes back, so showing 1100 means it reads the wallet again on
        // restart, start or resume; the next purchase charges 50 from that and leaves 1050.
        controller.restart().start().resume()
        assertEquals("1100", controller.get().findViewById<TextView>(R.id.wallettxt).text.toString())
        controller.get().findViewById<Button>(R.id.button2).performClick()
        assertEquals(1050, prefs.getInt("PLAYER_WALLET", -1))
    }

    @Test
    fun shortOfFundsOpensNoFundsAndTakesNothing() {
        for ((button, price, _) in cards) {
            // One short of each price, such as 374 for button4 at 375, must be refused.
            store("PLAYER_WALLET" to price - 1)
            val shop = launch(ScratchCardShopActivity::class.java)
            shop.findViewById<Button>(button).performClick()
            assertEquals(NoFundsActivity::class.java.name, started(shop))
            assertEquals(price - 1, prefs.getInt("PLAYER_WALLET", -1))
        }
    }

    @Test
    fun bannerShowsAndCloses() {
        val shop = launch(ScratchCardShopActivity::class.java)
        val holder = shop.findViewById<View>(R.id.advertholder)
        runUntil { holder.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, holder.visibility)
        shop.findViewById<View>(R.id.closebannerbtn).performClick()
        assertEquals(View.GONE, holder.visibility)

        // A request returns at once; the banner shows when it arrives.
        val request = AdNetwork.AdvertisingRequest("https://ads.example/ads/?sid=again",
            shop.findViewById(R.id.BannerAdvertImage), shop, shop.findViewById(R.id.advertholder))
        // AdvertisingRequest returns before its download finishes, so isCompleted is still false
        // here; polling then sees it finish and show the holder again after the close.
        assertFalse(request.isCompleted)
        runUntil { request.isCompleted }
        assertEquals(View.VISIBLE, holder.visibility)
    }

    @Test
    fun withThePortalDownNoBannerShowsAndTheShopStillWorks() {
        // AdPortal keeps its server in a static field, so it is started again in finally, which
        // keeps later tests able to load banners.
        AdPortal.stop()
        try {
            val shop = launch(ScratchCardShopActivity::class.java)
            val request = AdNetwork.AdvertisingRequest("https://ads.example/ads/?sid=down",
                shop.findViewById(R.id.BannerAdvertImage), shop, shop.findViewById(R.id.advertholder))
            runUntil { request.isCompleted }
            // A failed request leaves the holder INVISIBLE, not GONE, and sets no image.
            assertEquals(View.INVISIBLE, shop.findViewById<View>(R.id.advertholder).visibility)
            assertNull(shop.findViewById<ImageView>(R.id.BannerAdvertImage).drawable)
            shop.findViewById<Button>(R.id.button2).performClick()
            assertEquals(ScratchCard01Activity::class.java.name, started(shop))
        } finally {
            AdPortal.start()
        }
    }
}
