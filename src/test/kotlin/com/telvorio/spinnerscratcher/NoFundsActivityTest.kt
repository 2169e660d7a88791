/*
 * Checks that opening NoFundsActivity credits the wallet, and that button6 vibrates and sends the
 * player back to the shop.
 */
package com.telvorio.spinnerscratcher

import android.os.Vibrator
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoFundsActivityTest : HostTest() {

    @Test
    fun creditsOnOpeningAndGoesBackToTheShop() {
        val noFunds = launch(NoFundsActivity::class.java)
        // Nothing is stored, so 1150 is the default 1000 plus a credit of 150.
        assertEquals(1150, prefs.getInt("PLAYER_WALLET", -1))

        noFunds.findViewById<Button>(R.id.button6).performClick()
        assertTrue(shadowOf(noFunds.getSystemService(Vibrator::class.java)).isVibrating)
        assertEquals(ScratchCardShopActivity::class.java.name, started(noFunds))
    }
}
