/*
 * Runs one scratch card round: on creation it rolls a win or loss, picks a matching card image
 * from a 22-entry drawable list and hides it under a ScratchView. The reveal listener loops a
 * scratch sound while the player scratches. Once half the cover is gone it forces a full reveal,
 * then shows either a losing message or the prize tier tied to the chosen image index. Wins go
 * through UpdateWallet, which adds the prize to the balance loaded at startup and stores it in
 * shared preferences.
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
import com.telvorio.spinnerscratcher.databinding.ActivityScratchcard05Binding

class ScratchCard05Activity : AppCompatActivity() {
   private lateinit var binding: ActivityScratchcard05Binding
    //Sound
    var mMediaPlayer: MediaPlayer? = null
    /**
     * Holds the win, loss and scratch clips; the three Int fields below are overwritten with the
     * sample IDs that load returns in onCreate, and those IDs are what play receives.
     */
    private var soundPool: SoundPool? = null
    private var sndwin = 1
    private var sndloss = 1
    private var sndscratch = 1


    //scratchcard images
    var ImagesList: Array<Int> = arrayOf(R.drawable.scratchcard501,R.drawable.scratchcard502,R.drawable.scratchcard503,
        R.drawable.scratchcard504,R.drawable.scratchcard505,R.drawable.scratchcard506,R.drawable.scratchcard507,R.drawable.scratchcard508,R.drawable.scratchcard509
        ,R.drawable.scratchcard510,R.drawable.scratchcard511,R.drawable.scratchcard512,R.drawable.scratchcard513,R.drawable.scratchcard514,R.drawable.scratchcard515,
        R.drawable.scratchcard516,R.drawable.scratchcard517,R.drawable.scratchcard518,R.drawable.scratchcard519,R.drawable.scratchcard520,R.drawable.scratchcard521,R.drawable.scratchcard522)
    //Chosen Scratch Card Number
    var ChosenScratchCardNumber = 0

    //Wallet
    var prefs: SharedPreferences? = null
    val PREFS_FILENAME = Config.SaveLocation
    /**
     * In-memory balance, read once by SetUpWallet and afterwards only increased by UpdateWallet,
     * which writes it back after each win.
     */
    var WalletAmountInt:Int = 0

    //WinAmount
    var WinAmount: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        // The binding must exist before GenerateScratchCard and createScratchCard run, since both
        // reach their views through it.
        binding = ActivityScratchcard05Binding.inflate(layoutInflater)
        setContentView(binding.root)
        //hide android status bar at top
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {

            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // The prize text stays empty and the scratch-again button hidden until onRevealed fills
        // and shows them.
        binding.PrizeTxt.setText("")
        binding.scratchagainbtn.visibility = View.GONE

        //Generate Scratch Card Image
        GenerateScratchCard()
        // Create Scratch Card
        createScratchCard()
        //Setup Wallet
        SetUpWallet()

        //Sound
        soundPool = SoundPool(6, AudioManager.STREAM_MUSIC, 0)
        sndwin = soundPool!!.load(baseContext, R.raw.winsnd, 1)
        sndloss = soundPool!!.load(baseContext, R.raw.losesnd, 1)
        sndscratch = soundPool!!.load(baseContext, R.raw.scratchsnd, 1)
        // The looping player is only created here; it is started by the first reveal-percent
        // callback.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.scratchsnd)
            mMediaPlayer!!.isLooping = true
        }

        //BannerAdvert
        binding.advertholder.visibility = View.INVISIBLE
        AdNetwork.AdvertisingRequest("https://app.myadsportal.com/ads/?sid=YOUR_SITE_ID",binding.BannerAdvertImage,
            this,binding.advertholder)
    }

    // Leaving before the reveal: release the looping scratch sound and the sound pool
    override fun onDestroy() {
        mMediaPlayer?.release()
        mMediaPlayer = null
        soundPool?.release()
        soundPool = null
        super.onDestroy()
    }

    /**
     * Falls back to 1000 when no PLAYER_WALLET value is stored yet; it has to run before any
     * UpdateWallet call so a win is added to the saved balance rather than to zero.
     */
    fun SetUpWallet() {
        prefs = this.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
        //Player Wallet
        WalletAmountInt = prefs!!.getInt("PLAYER_WALLET", 1000)
    }

    //Creating the scratch card
    private fun createScratchCard() {
        // Only registers the listener; scratch progress and the reveal arrive later through its
        // two callbacks.
        binding.scratchView.setRevealListener(object : ScratchView.IRevealListener {

            override fun onRevealed(scratchView: ScratchView?) {
                if (mMediaPlayer != null) {
                    // Releasing stops the looping scratch sound, and nulling the field keeps the
                    // percent callback from touching or restarting a released player.
                    mMediaPlayer!!.release()
                    mMediaPlayer = null
                }
                scratchView?.visibility = View.GONE
                binding.scratch01heading.visibility = View.GONE
                binding.scratchagainbtn.visibility = View.VISIBLE
                // Each tier is a separate check on the index. For example, index 14 skips the loss
                // branch and matches only the 500 tier, so UpdateWallet(500) runs once. Losses
                // play the loss clip here, while wins get their sound from UpdateWallet.
                if (ChosenScratchCardNumber < 10) {
                    soundPool?.play(sndloss, 1.0f, 1.0f, 0, 0, 1.0f)
                    binding.PrizeTxt.setText(getString(R.string.betterluck))
                }
                if (ChosenScratchCardNumber == 10 || ChosenScratchCardNumber == 11 || ChosenScratchCardNumber == 12) {
                    binding.PrizeTxt.setText(getString(R.string.youwon) + " 100")
                    UpdateWallet(100)
                }
                if (ChosenScratchCardNumber == 13 || ChosenScratchCardNumber == 14 || ChosenScratchCardNumber == 15) {
                    binding.PrizeTxt.setText(getString(R.string.youwon) + " 500")
                    UpdateWallet(500)
                }
                if (ChosenScratchCardNumber == 16 || ChosenScratchCardNumber == 17 || ChosenScratchCardNumber == 18) {
                    binding.PrizeTxt.setText(getString(R.string.youwon) + " 800")
                    UpdateWallet(800)
                }
                if (ChosenScratchCardNumber == 19) {
                    binding.PrizeTxt.setText(getString(R.string.youwon) + " 1200")
                    UpdateWallet(1200)
                }
                if (ChosenScratchCardNumber == 20) {
                    binding.PrizeTxt.setText(getString(R.string.youwon) + " 2500")
                    UpdateWallet(2500)
                }
                if (ChosenScratchCardNumber == 21) {
                    binding.PrizeTxt.setText(getString(R.string.youwon) + " 5000")
                    UpdateWallet(5000)
                }
            }

            override fun onRevealPercentChangedListener(scratchView: ScratchView?, percent: Float) {
                Log.i("Main", "Percent $percent")
                if (mMediaPlayer != null) {
                    if (!mMediaPlayer!!.isPlaying) {
                        mMediaPlayer!!.start()
                    }
                }

                // Half the cover is enough: a callback with percent 0.5 plays the scratch clip
                // once and asks the view to reveal the rest.
                if (percent >= 0.5f) {
                    soundPool?.play(sndscratch, 1.0f, 1.0f, 0, 0, 1.0f)
                    scratchView?.reveal()
                }
            }
        })
    }

    fun BackToScratchCard(view: View) {
        // No finish call follows, so this activity stays on the back stack beneath the shop.
        startActivity(Intent(this@ScratchCard05Activity, ScratchCardShopActivity::class.java))
    }

    //Generate ScratchCard
    fun GenerateScratchCard() {
        // A win picks one of 12 equally likely indices, 10 to 21: three each pay 100, 500 and 800,
        // and one each pays 1200, 2500 and 5000.
        if (calcWinorLoss()) {
            ChosenScratchCardNumber = GenerateRandomNo(10, 21)
        } else {
            // A loss picks one of the 10 losing images, 0 to 9.
            ChosenScratchCardNumber = GenerateRandomNo(0, 9)
        }
        binding.scratchCardGraphic.setImageResource(ImagesList[ChosenScratchCardNumber])

    }

    private fun calcWinorLoss(): Boolean {
        // Draws one of 101 values from 0 to 100; the 17 multiples of 6 (0, 6, ..., 96) count as a
        // win, about 16.8 percent.
        return (0..100).random() % 6 == 0
    }

    private fun GenerateRandomNo(chanceNumber1: Int, chanceNumber2: Int): Int {
        // Both bounds are inclusive, so (10, 21) can return 10 or 21.
        return (chanceNumber1..chanceNumber2).random()
    }

    /**
     * Vibrates and plays the win clip before saving. For example, a balance of 1000 and a prize of
     * 500 store PLAYER_WALLET 1500 and LASTWINAMOUNT 500; apply writes the change in the
     * background.
     */
    fun UpdateWallet(winAmount:Int) {
        vibratePhone()
        //play win sound
        soundPool?.play(sndwin, 1.0f, 1.0f, 0, 0, 1.0f)

        //Update wallet with win amount
        WalletAmountInt = WalletAmountInt + winAmount
        prefs = this.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
        val saveWallet = prefs!!.edit()
        saveWallet.putInt("PLAYER_WALLET", WalletAmountInt)
        saveWallet.putInt("LASTWINAMOUNT", winAmount)
        saveWallet.apply()
    }

    @Suppress("DEPRECATION")
    fun vibratePhone() {
        // Vibrates for 2000 ms, using VibrationEffect on API 26 and later and the older
        // millisecond overload below that.
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(2000, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(2000)
        }
    }

    /**
     * GONE drops the ad container from the layout entirely, unlike the INVISIBLE set in onCreate,
     * which keeps its space.
     */
    fun CloseAdvert(view: View) {
        binding.advertholder.visibility = View.GONE
    }


}
