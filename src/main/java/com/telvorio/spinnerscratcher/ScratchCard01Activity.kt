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
import androidx.appcompat.app.AppCompatActivity
import com.anupkumarpanwar.scratchview.ScratchView
import com.telvorio.spinnerscratcher.databinding.ActivityScratchcard01Binding
import kotlin.random.Random

class ScratchCard01Activity : AppCompatActivity() {

    private lateinit var binding: ActivityScratchcard01Binding

    var mMediaPlayer: MediaPlayer? = null
    private var soundPool: SoundPool? = null
    private var sndwin = 1
    private var sndloss = 1
    private var sndscratch = 1

    // index of the card image shown, decides the prize
    var ChosenScratchCardNumber = 0
    var WinAmount = 0

    var prefs: SharedPreferences? = null
    val PREFS_FILENAME = Config.SaveLocation
    var WalletAmountInt = 0

    var ImagesList = arrayOf(R.drawable.scratchcard101, R.drawable.scratchcard102, R.drawable.scratchcard103, R.drawable.scratchcard104, R.drawable.scratchcard105, R.drawable.scratchcard106, R.drawable.scratchcard107, R.drawable.scratchcard108, R.drawable.scratchcard109, R.drawable.scratchcard110, R.drawable.scratchcard111, R.drawable.scratchcard112, R.drawable.scratchcard113, R.drawable.scratchcard114, R.drawable.scratchcard115, R.drawable.scratchcard116, R.drawable.scratchcard117, R.drawable.scratchcard118, R.drawable.scratchcard119, R.drawable.scratchcard120, R.drawable.scratchcard121, R.drawable.scratchcard122)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        // Inflate the layout
        binding = ActivityScratchcard01Binding.inflate(layoutInflater);

        val view = binding.root

        setContentView(view)

        // fullscreen
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.insetsController?.hide(android.view.WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // end fullscreen


        // Clear the Prize txt box
        binding.PrizeTxt.setText("");

        // hide the scratch again button
        binding.scratchagainbtn.visibility = View.GONE;

        GenerateScratchCard()
        // The listener only fires from user scratching, so it can be attached before SetUpWallet
        // loads the balance that UpdateWallet adds to.
        createScratchCard();

        // get Last wallet amount from Shared Preferences
        SetUpWallet();

        // Setup up sound pool
        soundPool = SoundPool(6, AudioManager.STREAM_MUSIC, 0)
        // load() returns the ID that play() uses. Loading is asynchronous, so a play() call made
        // before loading finishes gives no sound.
        sndwin = soundPool!!.load(baseContext, R.raw.winsnd, 1)
        sndloss = soundPool!!.load(baseContext, R.raw.losesnd, 1)
        sndscratch = soundPool!!.load(baseContext, R.raw.scratchsnd, 1)

        // looping scratch sound, played while the user scratches the card
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.scratchsnd)
            mMediaPlayer!!.isLooping = true
        }

        //hide the advertisement holder
        binding.advertholder.visibility = View.INVISIBLE;
        AdNetwork.AdvertisingRequest(
            "https://ads.example/ads/?sid=AD_SID_PLACEHOLDER",
            this.binding.BannerAdvertImage,
            this,
            this.binding.advertholder
        )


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
        prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)
        // A player with no stored wallet starts with 1000.
        WalletAmountInt = prefs!!.getInt("PLAYER_WALLET", 1000)

    }

    private fun createScratchCard() {
        // Set the Reveal Listener to detect
        // when user scratches the card.
        binding.scratchView.setRevealListener(object : ScratchView.IRevealListener {

            // on reveal percent change listener
            // we are adding a condition if percent is
            // at least .7 then scratch card will
            // clear the card
            override fun onRevealPercentChangedListener(
                siv: ScratchView?, percent: Float
            ) {
                Log.i("Main", "Percent " + percent);
                if (mMediaPlayer != null) {
                    // This listener fires on every change in percent, so the looping sound is only
                    // started when it is not already playing.
                    if (!mMediaPlayer!!.isPlaying) {
                        // play the scratch sound while the user scratches the card
                        mMediaPlayer!!.start()
                    }
                }
                // if percentage is at least .7
                if (percent >= 0.7f) {

                    // call the on reveal method
                    soundPool?.play(sndscratch, 1f, 1f, 0, 0, 1f)
                    siv?.reveal()
                }
            }

            // method to clear the scratch view and revealing the image.
            override fun onRevealed(siv: ScratchView?) {
                // release the mediaplayer and make it null
                if (mMediaPlayer != null) {
                    // The player is released and set to null, so later percent callbacks skip the
                    // null check above and cannot restart it.
                    mMediaPlayer!!.release()
                    mMediaPlayer = null
                }

                siv?.visibility = View.GONE;

                //hide the scratch 01 heading
                binding.scratch01heading.visibility = View.GONE;

                //show the scratch again button
                binding.scratchagainbtn.visibility = View.VISIBLE;

                // Catering for Loss conditionse
                if (ChosenScratchCardNumber < 10) {
                    // Play Loss Sound
                    soundPool?.play(sndloss, 1f, 1f, 0, 0, 1f)
                    binding.PrizeTxt.setText(getString(R.string.betterluck))
                }

                // Now catering for win conditions
                if (ChosenScratchCardNumber == 10 || ChosenScratchCardNumber == 11 || ChosenScratchCardNumber == 12) {

                    binding.PrizeTxt.setText(getString(R.string.youwon) + " 150")
                    UpdateWallet(150)
                }
                if (ChosenScratchCardNumber == 13 || ChosenScratchCardNumber == 14 || ChosenScratchCardNumber == 15) {

                    binding.PrizeTxt.setText(getString(R.string.youwon) + " 300")
                    UpdateWallet(300)

                }

                if (ChosenScratchCardNumber == 16 || ChosenScratchCardNumber == 17 || ChosenScratchCardNumber == 18) {

                    binding.PrizeTxt.setText(getString(R.string.youwon) + " 600")
                    UpdateWallet(600)

                }

                if (ChosenScratchCardNumber == 19) {

                    binding.PrizeTxt.setText(getString(R.string.youwon) + " 900")
                    UpdateWallet(900)
                }
                if (ChosenScratchCardNumber == 20) {

                    binding.PrizeTxt.setText(getString(R.string.youwon) + " 1000")
                    UpdateWallet(1000)
                }
                if (ChosenScratchCardNumber == 21) {

                    binding.PrizeTxt.setText(getString(R.string.youwon) + " 25 000")
                    UpdateWallet(25000)
                }

            }
        })
    }

    fun BackToScratchCard(view: View) {
        // back to the scratch card shop
        var intent = Intent(this, ScratchCardShopActivity::class.java);
        startActivity(intent);

    }

    // Generate ScratchCard
    fun GenerateScratchCard() {

        // On a win only the winning cards (10 to 21) can be picked
        ChosenScratchCardNumber = if (calcWinorLoss()) {
            GenerateRandomNo(10, 21)
        } else {
            // A losing roll draws only the losing cards (0 to 9).
            GenerateRandomNo(0, 9)
        }

        // ImagesList has 22 entries (indices 0 to 21), so the upper bounds above must stay within
        // ImagesList.size - 1 or this index throws.
        binding.scratchCardGraphic.setImageResource(ImagesList[ChosenScratchCardNumber])

    }

    // a number between 0 and 100 divisible by 6 gives the user a win
    private fun calcWinorLoss(): Boolean {
        // 0 to 100 holds 101 values, and 17 of them (0, 6, …, 96) are multiples of 6, so this is
        // true about 16.8% of the time.
        return GenerateRandomNo(0, 100) % 6 == 0
    }

    // generate a random number between the range specified
    private fun GenerateRandomNo(chanceNumber1: Int, chanceNumber2: Int): Int {
        // nextInt's upper bound is exclusive, so the +1 makes the range inclusive: (10, 21) yields
        // 10 to 21. It throws if chanceNumber2 is below chanceNumber1.
        return Random.nextInt(chanceNumber1, chanceNumber2 + 1)

    }

    fun UpdateWallet(winAmount: Int) {
        // Vibrate phone
        vibratePhone();
        // Play win sound
        soundPool?.play(sndwin, 1f, 1f, 0, 0, 1f)

        //Add to the win amount to the wallet amount
        WalletAmountInt += winAmount;

        //Store the wallet amount in shared preferences
        prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)


        val editor = prefs!!.edit()
        editor.putInt("PLAYER_WALLET", WalletAmountInt)
        // The wallet total and the last win amount are written in the same edit. apply() saves
        // them asynchronously.
        editor.putInt("LASTWINAMOUNT", winAmount)

        editor.apply()

    }

    // Vibrate phone for 2 seconds
    fun vibratePhone() {

        val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) // for devices with android oreo or more
        {
            // This vibration lasts 2000 ms, which is 2 seconds.
            v.vibrate(VibrationEffect.createOneShot(2000, VibrationEffect.DEFAULT_AMPLITUDE))
        } else  //for older devices
        {
            v.vibrate(2000)
        }
    }

    fun CloseAdvert(view: View) {
        binding.advertholder.visibility = View.GONE;
    }

}
