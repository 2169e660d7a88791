/*
 * Runs one scratch-card round. onCreate draws the card's index, shows the matching image under the
 * scratch layer, loads the saved wallet and prepares the sounds. The index alone decides the
 * outcome: images 0..9 lose and 10..22 pay prizes. Scratching plays a looping sound until about
 * 70% is cleared. Then the card reveals itself, and the reveal handler maps the index to a prize,
 * credits it through UpdateWallet and shows the button back to the shop.
 */
package com.telvorio.spinnerscratcher

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.anupkumarpanwar.scratchview.ScratchView
import com.telvorio.spinnerscratcher.databinding.ActivityScratchcard03Binding

class ScratchCard03Activity : AppCompatActivity() {

    /**
     * Inflated in onCreate, and every member that touches a view relies on it being set first.
     */
    private lateinit var binding: ActivityScratchcard03Binding

    var mMediaPlayer: MediaPlayer? = null

    var prefs: SharedPreferences? = null
    /**
     * Name of the shared-preferences file this class reads PLAYER_WALLET from and writes
     * PLAYER_WALLET and LASTWINAMOUNT to.
     */
    val PREFS_FILENAME = Config.SaveLocation
    var WalletAmountInt = 0
    /**
     * Index into ImagesList in 0..22. GenerateScratchCard sets it once per activity, and the
     * reveal handler reads it to choose the prize.
     */
    var ChosenScratchCardNumber = 0
    var WinAmount = 0

    private var soundPool: SoundPool? = null
    /**
     * Sound IDs returned by SoundPool.load. The initial 1 is overwritten in onCreate before any
     * play call can use it.
     */
    private var sndwin = 1
    private var sndloss = 1
    private var sndscratch = 1

    /**
     * Position matters: entries 0..9 are the losing designs and 10..22 are the ones onRevealed
     * pays, so the list must keep exactly 23 entries in this order.
     */
    var ImagesList = arrayOf(
            R.drawable.scratchcard301,
            R.drawable.scratchcard302,
            R.drawable.scratchcard303,
            R.drawable.scratchcard304,
            R.drawable.scratchcard305,
            R.drawable.scratchcard306,
            R.drawable.scratchcard307,
            R.drawable.scratchcard308,
            R.drawable.scratchcard309,
            R.drawable.scratchcard310,
            R.drawable.scratchcard311,
            R.drawable.scratchcard312,
            R.drawable.scratchcard313,
            R.drawable.scratchcard314,
            R.drawable.scratchcard315,
            R.drawable.scratchcard316,
            R.drawable.scratchcard317,
            R.drawable.scratchcard318,
            R.drawable.scratchcard319,
            R.drawable.scratchcard320,
            R.drawable.scratchcard321,
            R.drawable.scratchcard322,
            R.drawable.scratchcard323
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        binding = ActivityScratchcard03Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Below Android 11 the legacy fullscreen flag is used; from API 30 the insets controller
        // hides only the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            val controller = window.insetsController
            controller?.hide(WindowInsets.Type.statusBars())
        }

        binding.PrizeTxt.text = ""
        binding.scratchagainbtn.visibility = View.GONE

        // The card is drawn before the reveal listener is attached, so ChosenScratchCardNumber is
        // already set when any reveal fires.
        GenerateScratchCard()
        createScratchCard()
        SetUpWallet()

        // Allows up to six overlapping streams. load works asynchronously, so a play call made
        // before loading finishes can stay silent.
        soundPool = SoundPool(6, AudioManager.STREAM_MUSIC, 0)
        sndwin = soundPool!!.load(baseContext, R.raw.winsnd, 1)
        sndloss = soundPool!!.load(baseContext, R.raw.losesnd, 1)
        sndscratch = soundPool!!.load(baseContext, R.raw.scratchsnd, 1)

        // The looping player is only created here; the first scratch-progress event starts it.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.scratchsnd)
            mMediaPlayer!!.isLooping = true
        }

        // The holder keeps its layout space while AdNetwork fetches a banner into
        // BannerAdvertImage; CloseAdvert removes it later.
        binding.advertholder.visibility = View.INVISIBLE
        var myAdvertURL = "https://app.myadsportal.com/ads/?sid=YOUR_AD_SITE_ID"
        AdNetwork.AdvertisingRequest(myAdvertURL, binding.BannerAdvertImage, this, binding.advertholder)
    }

    // Leaving before the reveal: release the looping scratch sound and the sound pool
    override fun onDestroy() {
        mMediaPlayer?.release()
        mMediaPlayer = null
        soundPool?.release()
        soundPool = null
        super.onDestroy()
    }

    fun SetUpWallet() {
        prefs = this.getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)
        // Falls back to 1000 when no wallet has been saved yet, for example on first launch.
        WalletAmountInt = prefs!!.getInt("PLAYER_WALLET", 1000)
    }

    private fun createScratchCard() {

        binding.scratchView.setRevealListener(object : ScratchView.IRevealListener {

            // Releasing the player stops the scratch loop. The null check matters because
            // onDestroy releases it as well.
            override fun onRevealed(scratchView: ScratchView?) {

                if (mMediaPlayer != null) {
                    mMediaPlayer!!.release()
                    mMediaPlayer = null
                }

                scratchView?.visibility = View.GONE
                binding.scratch01heading.visibility = View.GONE
                binding.scratchagainbtn.visibility = View.VISIBLE

                // Each tier is a separate if, and every index in 0..22 matches exactly one branch.
                // Only wins call UpdateWallet, which plays the win sound; for example, index 20
                // skips every other branch and credits 75 000.
                if (ChosenScratchCardNumber < 10) {
                    if(soundPool != null) {
                        soundPool!!.play(sndloss, 1f, 1f, 0, 0, 1f)
                    }
                    binding.PrizeTxt.text = getString(R.string.betterluck)
                }

                if (ChosenScratchCardNumber == 10 || ChosenScratchCardNumber == 11 || ChosenScratchCardNumber == 12) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 500"
                    UpdateWallet(500)
                }

                if (ChosenScratchCardNumber == 13 || ChosenScratchCardNumber == 14 || ChosenScratchCardNumber == 15) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 1000"
                    UpdateWallet(1000)
                }

                if (ChosenScratchCardNumber == 16 || ChosenScratchCardNumber == 17 || ChosenScratchCardNumber == 18) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 10 000"
                    UpdateWallet(10000)
                }

                if (ChosenScratchCardNumber == 19) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 25 000"
                    UpdateWallet(25000)
                }

                if (ChosenScratchCardNumber == 20) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 75 000"
                    UpdateWallet(75000)
                }

                if (ChosenScratchCardNumber == 21) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 500 000"
                    UpdateWallet(500000)
                }

                if (ChosenScratchCardNumber == 22) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 100"
                    UpdateWallet(100)
                }

            }

            override fun onRevealPercentChangedListener(scratchView: ScratchView?, percent: Float) {

                Log.i("Main", "Percent $percent")
                // The first progress event starts the loop and later ones leave it playing. After
                // onRevealed nulls the player, this block is skipped.
                if(mMediaPlayer != null) {
                    if (!mMediaPlayer!!.isPlaying) {
                        mMediaPlayer!!.start()
                    }
                }
                // percent is a fraction here. At 0.72 the view is told to reveal fully, which
                // leads to onRevealed; at 0.69 scratching simply continues.
                if(percent >= 0.7f) {

                    if(soundPool != null) {
                        soundPool!!.play(sndscratch, 1f, 1f, 0, 0, 1f)
                    }

                    scratchView?.reveal()
                }
            }
        })
    }

    fun BackToScratchCard(view: View) {
        // Starts the shop without finishing this activity, so this card stays on the back stack.
        startActivity(Intent(this, ScratchCardShopActivity::class.java))
    }

    fun GenerateScratchCard() {
        if (calcWinorLoss()) {
            // Winning draws pick uniformly from 10..22, so each prize tier's odds scale with how
            // many indices it covers. For example, 10..12 pays 500 with a 3/13 share of wins.
            ChosenScratchCardNumber = GenerateRandomNo(10, 22)
        } else {
            ChosenScratchCardNumber = GenerateRandomNo(0, 9)
        }
        // Both draws above stay within 0..22, so the index always falls inside ImagesList.
        binding.scratchCardGraphic.setImageResource(ImagesList[ChosenScratchCardNumber])
    }

    // A card wins when a random number in 0..100 is divisible by 8
    private fun calcWinorLoss(): Boolean {
        val drawnNo = (0..100).random()
        // The multiples of 8 in 0..100 are 0, 8, …, 96, which is 13 of 101 values, so about 12.9%
        // of cards win.
        val remainder = drawnNo % 8

        if (remainder == 0) {
            return true
        }
        return false
    }

    private fun GenerateRandomNo(chanceNumber1: Int, chanceNumber2: Int): Int {
        return (chanceNumber1..chanceNumber2).random()
    }

    fun UpdateWallet(winAmount: Int) {
        vibratePhone()
        if(soundPool != null) {
            soundPool!!.play(sndwin, 1f, 1f, 0, 0, 1f)
        }
        // The prize is added to the wallet loaded in SetUpWallet. For example, 1000 plus a 500
        // prize stores 1500 as PLAYER_WALLET and 500 as LASTWINAMOUNT.
        WalletAmountInt = WalletAmountInt + winAmount
        // Prefs are fetched again here, so the write does not depend on SetUpWallet's reference.
        // apply saves in the background without blocking the reveal handler.
        prefs = this.getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)
        val editor = prefs!!.edit()
        editor.putInt("PLAYER_WALLET", WalletAmountInt)
        editor.putInt("LASTWINAMOUNT", winAmount)
        editor.apply()
    }

    fun vibratePhone() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 and later take a VibrationEffect, and older versions use the millisecond
        // overload. Both paths vibrate for 2000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                    VibrationEffect.createOneShot(
                            2000,
                            VibrationEffect.DEFAULT_AMPLITUDE
                    )
            )
        } else {
            vibrator.vibrate(2000)
        }
    }

    fun CloseAdvert(view: View) {
        // GONE removes the holder from layout entirely, unlike the INVISIBLE state set in
        // onCreate.
        binding.advertholder.visibility = View.GONE
    }
}
