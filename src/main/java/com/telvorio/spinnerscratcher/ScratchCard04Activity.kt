/*
 * Runs one scratch-card round. On creation it draws a card number, shows the matching card image
 * under a ScratchView, and reads the stored wallet. As the player scratches, a looping MediaPlayer
 * plays the scratch sound. Once half the surface is cleared, the view is revealed and the loop is
 * released. The number then picks either a loss message or one of six prize tiers, and each prize
 * goes through UpdateWallet, which adds it to the loaded wallet and writes the total back to
 * shared preferences.
 */
package com.telvorio.spinnerscratcher

import android.annotation.SuppressLint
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
import com.telvorio.spinnerscratcher.databinding.ActivityScratchcard04Binding

class ScratchCard04Activity : AppCompatActivity() {

    private lateinit var binding : ActivityScratchcard04Binding
    private var mMediaPlayer: MediaPlayer? = null
    private var prefs: SharedPreferences? = null
    /**
     * Name of the preferences file used both when loading the wallet and when saving a win, so a
     * prize lands in the same store it was read from.
     */
    val PREFS_FILENAME = Config.SaveLocation
    /**
     * In-memory balance, loaded once in SetUpWallet and increased in UpdateWallet; it is written
     * back only when a prize is won.
     */
    private var WalletAmountInt: Int = 0
    private var WinAmount: Int = 0
    /**
     * Card drawn for this round, 0..21; it indexes ImagesList and decides the outcome in
     * onRevealed.
     */
    private var ChosenScratchCardNumber: Int = 0
    /**
     * These hold 1 until the SoundPool loads in onCreate replace them with the ids it returns.
     */
    private var sndwin = 1
    private var sndloss = 1
    private var sndscratch = 1

    private var soundPool: SoundPool? = null


    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        binding = ActivityScratchcard04Binding.inflate(layoutInflater)
        setContentView(binding.root)

        //Play Fullscreen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        binding.PrizeTxt.text = ""
        binding.scratchagainbtn.visibility = View.GONE

        // The card is drawn before the listener is set so onRevealed reads the chosen number, and
        // the wallet is loaded so it holds the stored balance before any prize is added.
        GenerateScratchCard()
        createScratchCard()
        SetUpWallet()

        // Sound Effects
        soundPool = SoundPool(6, AudioManager.STREAM_MUSIC, 0)
        // Up to six streams can play at once.
        sndwin = soundPool!!.load(baseContext, R.raw.winsnd, 1)
        sndloss = soundPool!!.load(baseContext, R.raw.losesnd, 1)
        sndscratch = soundPool!!.load(baseContext, R.raw.scratchsnd, 1)
        // The looping player is created here but only started once scratching begins; the null
        // check keeps a single instance.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.scratchsnd)
            mMediaPlayer!!.isLooping = true
        }

        //Advert
        binding.advertholder.visibility = View.INVISIBLE
        AdNetwork.AdvertisingRequest("https://ads.example/ads/?sid=AD_SITE_ID", binding.BannerAdvertImage , this, binding.advertholder)

    }

    // Leaving before the reveal: release the looping scratch sound and the sound pool
    override fun onDestroy() {
        // onRevealed may already have released the player, so the ?. calls skip whatever is
        // already null.
        mMediaPlayer?.release()
        mMediaPlayer = null
        soundPool?.release()
        soundPool = null
        super.onDestroy()
    }

    fun SetUpWallet() {
        prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)
        // With no saved value, a new player starts with 1000.
        WalletAmountInt = prefs!!.getInt("PLAYER_WALLET", 1000)
    }


    private fun createScratchCard() {

        binding.scratchView.setRevealListener(object : ScratchView.IRevealListener {
            override fun onRevealed(scratchView: ScratchView?) {

                // Stop the continuous scratching sound when revealed
                if (mMediaPlayer != null) {
                    mMediaPlayer!!.release()
                    mMediaPlayer = null
                }

                scratchView?.visibility = View.GONE
                binding.scratch01heading.visibility = View.GONE
                binding.scratchagainbtn.visibility = View.VISIBLE

                // loss
                if (ChosenScratchCardNumber < 10) {
                    soundPool?.play(sndloss, 1f, 1f, 0, 0, 1f)
                    binding.PrizeTxt.text= getString(R.string.betterluck)
                }

               // Win 1000
               if ((ChosenScratchCardNumber == 10) || (ChosenScratchCardNumber == 11) || (ChosenScratchCardNumber == 12)) {
                   // For example, number 11 shows the 1000 message and adds 1000 to the wallet.
                   binding.PrizeTxt.text= getString(R.string.youwon) + " 1000"
                    UpdateWallet(1000)
               }

                // Win 3500
                if ((ChosenScratchCardNumber == 13) || (ChosenScratchCardNumber == 14) || (ChosenScratchCardNumber == 15)) {
                    binding.PrizeTxt.text= getString(R.string.youwon) + " 3500"
                    UpdateWallet(3500)
                }

                // Win 7000
                if ((ChosenScratchCardNumber == 16) || (ChosenScratchCardNumber == 17) || (ChosenScratchCardNumber == 18)) {
                    binding.PrizeTxt.text= getString(R.string.youwon) + " 7000"
                    UpdateWallet(7000)
                }

                // Win 25 000
                if (ChosenScratchCardNumber == 19) {
                    binding.PrizeTxt.text= getString(R.string.youwon) + " 25 000"
                    UpdateWallet(25000)

                }
                // Win 250 000
                if (ChosenScratchCardNumber == 20) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 250 000"
                    UpdateWallet(250000)
                }
                // Win 1 000 000
                if (ChosenScratchCardNumber == 21) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 1 000 000"
                    UpdateWallet(1000000)
                }

            }

            override fun onRevealPercentChangedListener(scratchView: ScratchView?, percent: Float) {
                Log.i("Main", "Percent $percent")

                // Play a scratching sound
                if (mMediaPlayer != null && !mMediaPlayer!!.isPlaying) {
                    mMediaPlayer!!.start()
                }

                // Reveal the scratched card
                if (percent >= 0.5f) {
                    soundPool?.play(sndscratch, 1f, 1f, 0, 0, 1f)
                    scratchView?.reveal()
                }
            }

        })
    }

    /**
     * The View parameter suits an onClick handler declared in the layout; it starts the shop
     * screen as a new activity without finishing this one.
     */
    fun BackToScratchCard(view: View) {
        startActivity(Intent(this, ScratchCardShopActivity::class.java))
    }

    fun GenerateScratchCard() {
        // A win draws one of the 12 numbers 10..21 with equal odds; otherwise one of 0..9 is
        // drawn.
        if (calcWinorLoss()) {
            ChosenScratchCardNumber = GenerateRandomNo(10, 21)
        } else {
            // Any other draw picks one of the losing numbers 0..9.
            ChosenScratchCardNumber = GenerateRandomNo(0,9)
        }
        // The number is also the index into ImagesList, so the image shown matches the outcome
        // decided later.
        binding.scratchCardGraphic.setImageResource(ImagesList[ChosenScratchCardNumber])
    }

    /**
     * The range holds 101 values, 0..100, and 15 of them are multiples of 7 (0, 7, …, 98), giving
     * a win chance of 15/101, about 14.9%.
     */
    private fun calcWinorLoss()  = (0..100).random() % 7 == 0

    private fun GenerateRandomNo(chanceNumber1: Int, chanceNumber2: Int): Int {
        // Kotlin ranges include both ends, so (10, 21) can return 21.
        return (chanceNumber1..chanceNumber2).random()
    }

    /**
     * The 22 entries map index 0..21 to card images; reordering them would pair images with the
     * wrong prizes.
     */
    var ImagesList : Array<Int> = arrayOf (
        R.drawable.scratchcard401,
        R.drawable.scratchcard402,
        R.drawable.scratchcard403,
        R.drawable.scratchcard404,
        R.drawable.scratchcard405,
        R.drawable.scratchcard406,
        R.drawable.scratchcard407,
        R.drawable.scratchcard408,
        R.drawable.scratchcard409,
        R.drawable.scratchcard410,
        R.drawable.scratchcard411,
        R.drawable.scratchcard412,
        R.drawable.scratchcard413,
        R.drawable.scratchcard414,
        R.drawable.scratchcard415,
        R.drawable.scratchcard416,
        R.drawable.scratchcard417,
        R.drawable.scratchcard418,
        R.drawable.scratchcard419,
        R.drawable.scratchcard420,
        R.drawable.scratchcard421,
        R.drawable.scratchcard422,
    )

    /**
     * These plain accessors change fields only and touch neither preferences nor the UI.
     */
    fun getMMediaPlayer(): MediaPlayer? {
        return mMediaPlayer
    }

    fun setMMediaPlayer(mMediaPlayer: MediaPlayer?) {
        this.mMediaPlayer = mMediaPlayer
    }

    fun getPrefs(): SharedPreferences? {
        return prefs
    }

    fun setPrefs(prefs: SharedPreferences?) {
        this.prefs = prefs
    }

    fun getWalletAmountInt(): Int {
        return WalletAmountInt
    }

    fun setWalletAmountInt(walletAmountInt: Int) {
        WalletAmountInt = walletAmountInt
    }

    /**
     * WinAmount changes only through this setter; UpdateWallet works from its parameter instead.
     */
    fun getWinAmount(): Int {
        return WinAmount
    }

    fun setWinAmount(winAmount: Int) {
        WinAmount = winAmount
    }



    fun getChosenScratchCardNumber(): Int {
        return ChosenScratchCardNumber
    }

    fun setChosenScratchCardNumber(chosenScratchCardNumber: Int) {
        ChosenScratchCardNumber = chosenScratchCardNumber
    }

    @SuppressLint("CommitPrefEdits")
    fun UpdateWallet(winAmount: Int) {

        // Every prize triggers a two-second vibration and the win sound.
        vibratePhone()
        soundPool?.play(sndwin, 1f, 1f, 0, 0, 1f)

        // For example, a stored 1000 plus a 3500 win saves 4500, and LASTWINAMOUNT records 3500;
        // apply() writes in the background.
        WalletAmountInt += winAmount
        prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)
        val editor = prefs!!.edit()
        editor.putInt("PLAYER_WALLET", WalletAmountInt)
        editor.putInt("LASTWINAMOUNT", winAmount)
        editor.apply()
    }

    fun vibratePhone() {
        // Both branches vibrate for 2000 ms: API 26 and up use a VibrationEffect, older versions
        // use the long-based call.
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        //deprecated in API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(2000, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(2000)
        }

    }


    /**
     * GONE hides the banner holder and also frees its layout space.
     */
    fun CloseAdvert(view: View) {
        binding.advertholder.visibility = View.GONE
    }

}
