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
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.anupkumarpanwar.scratchview.ScratchView
import com.anupkumarpanwar.scratchview.ScratchView.IRevealListener
import com.telvorio.spinnerscratcher.databinding.ActivityScratchcard06Binding

class ScratchCard06Activity : AppCompatActivity() {

    // wallet data
    var WalletAmountInt = 0
    val PREFS_FILENAME = Config.SaveLocation
    var prefs: SharedPreferences? = null
    var WinAmount = 0
    var ChosenScratchCardNumber = 0

    //images for scratchcard
    var ImagesList = arrayOf(
        R.drawable.scratchcard601,
        R.drawable.scratchcard602,
        R.drawable.scratchcard603,
        R.drawable.scratchcard604,
        R.drawable.scratchcard605,
        R.drawable.scratchcard606,
        R.drawable.scratchcard607,
        R.drawable.scratchcard608,
        R.drawable.scratchcard609,
        R.drawable.scratchcard610,
        R.drawable.scratchcard611,
        R.drawable.scratchcard612,
        R.drawable.scratchcard613,
        R.drawable.scratchcard614,
        R.drawable.scratchcard615,
        R.drawable.scratchcard616,
        R.drawable.scratchcard617,
        R.drawable.scratchcard618,
        R.drawable.scratchcard619,
        R.drawable.scratchcard620,
        R.drawable.scratchcard621,
        R.drawable.scratchcard622,
        R.drawable.scratchcard623

    )


    //sounds
    private var soundPool: SoundPool? = null
    private var sndwin = 1
    private var sndloss = 1
    private var sndscratch = 1
    var mMediaPlayer: MediaPlayer? = null


    private lateinit var binding: ActivityScratchcard06Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)


        binding = ActivityScratchcard06Binding.inflate(layoutInflater)

        val view = binding.root
        setContentView(view)


        // API 30 and above hide the status bar through the insets controller; older versions use
        // the full-screen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }


        //Prizes textView will show prizes with opening line/message
        binding.PrizeTxt.text = ""

        // The button stays hidden until onRevealed shows it.
        binding.scratchagainbtn.visibility = View.GONE

        // Generate scratch card
        GenerateScratchCard()

        // create the scarcth mask on top of the random card
        createScratchCard()


        SetUpWallet()


        @Suppress("DEPRECATION")
        soundPool = SoundPool(6, AudioManager.STREAM_MUSIC, 0)
        // The placeholder value 1 is replaced by the sound ID from load(). A sound played before
        // loading has finished does not play.
        sndwin = soundPool!!.load(baseContext, R.raw.winsnd, 1)
        sndloss = soundPool!!.load(baseContext, R.raw.losesnd, 1)
        sndscratch = soundPool!!.load(baseContext, R.raw.scratchsnd, 1)



        if (mMediaPlayer == null) {
            // Looping keeps the scratch noise going until the card is revealed. It only starts
            // once scratching reports a percent.
            mMediaPlayer = MediaPlayer.create(this, R.raw.scratchsnd)
            mMediaPlayer!!.isLooping = true // Set looping
        }



        // Hide the advert holder and request the banner advert
        binding.advertholder.visibility = INVISIBLE



        AdNetwork.AdvertisingRequest(
            "https://app.myadsportal.com/ads/?sid=YOUR_SITE_ID",
            binding.BannerAdvertImage,
            this,
            binding.advertholder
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

    // load the wallet values
    fun SetUpWallet() {
        prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)
        // 1000 is the starting balance when no wallet has been saved yet. This must run before any
        // reveal, or UpdateWallet would add the prize to 0 and overwrite the saved balance.
        WalletAmountInt = prefs!!.getInt("PLAYER_WALLET", 1000)
    }


    //This procedure creates and handles the scratch mask
    @SuppressLint("SetTextI18n")
    private fun createScratchCard() {


        binding.scratchView.setRevealListener(object : IRevealListener {
            override fun onRevealed(scratchView: ScratchView?) {

                // if the music is playing, stop it
                if (mMediaPlayer != null) {
                    // Releasing and nulling the player here also stops the null check in the
                    // percent listener from restarting the loop after the reveal.
                    mMediaPlayer!!.release()
                    mMediaPlayer = null
                }

                scratchView?.visibility = View.GONE

                // hide the heading and show the Scratch Again button
                binding.scratch01heading.visibility = View.GONE
                binding.scratchagainbtn.visibility = View.VISIBLE



                //All losses
                if (ChosenScratchCardNumber < 10) {
                    if (soundPool != null) {
                        soundPool!!.play(sndloss, 1F, 1F, 0, 0, 1F)
                    }
                    binding.PrizeTxt.text = getString(R.string.betterluck)
                }

                // wins of 5 credits
                if (ChosenScratchCardNumber == 10 || ChosenScratchCardNumber == 11 || ChosenScratchCardNumber == 12) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 5"
                    UpdateWallet(5)
                }


                // wins of 10 credits
                if (ChosenScratchCardNumber == 13 || ChosenScratchCardNumber == 14 || ChosenScratchCardNumber == 15) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 10"
                    UpdateWallet(10)
                }

                // wins of 100 credits
                if (ChosenScratchCardNumber == 16 || ChosenScratchCardNumber == 17 || ChosenScratchCardNumber == 18) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 100"
                    UpdateWallet(100)
                }


                // wins of 250 credits
                if (ChosenScratchCardNumber == 19) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 250"
                    UpdateWallet(250)
                }


                // wins of 750 credits
                if (ChosenScratchCardNumber == 20) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 750"
                    UpdateWallet(750)
                }


                // wins of 5000 credits
                if (ChosenScratchCardNumber == 21) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 5000"
                    UpdateWallet(5000)
                }


                // wins of 100 credits
                if (ChosenScratchCardNumber == 22) {
                    binding.PrizeTxt.text = getString(R.string.youwon) + " 100"
                    UpdateWallet(100)
                }


            }

            override fun onRevealPercentChangedListener(scratchView: ScratchView?, percent: Float) {


                Log.i("Main", "Percent $percent")


                //background noise
                if (mMediaPlayer != null) {
                    if (!mMediaPlayer!!.isPlaying) {
                        mMediaPlayer!!.start()
                    }
                }




                // play the ticket scratch sound
                if (percent >= 0.7f) {

                    if (soundPool != null) {
                        soundPool!!.play(sndscratch, 1F, 1F, 0, 0, 1F)
                    }



                    scratchView?.reveal() // this reveals the remaining surface


                }
            }
        })


    }



    //Back to scratch cards will navigate back to the current shop / activity
    fun BackToScratchCard(@Suppress("UNUSED_PARAMETER") view: View) {
        val intent = Intent(this, ScratchCardShopActivity::class.java)
        // This activity is not finished, so it stays on the back stack under the shop.
        startActivity(intent)
    }



    //this generates the scratch card. The range of numbers of each chance will need to be altered
    //as more cards are added
    fun GenerateScratchCard() {
        if (calcWinorLoss()) {
            // Both bounds are inclusive. A win draws image index 10..22, while a loss draws 0..9.
            // Every bound must stay within 0..22, the indices of ImagesList.
            ChosenScratchCardNumber = GenerateRandomNo(10, 22)
        } else {
            ChosenScratchCardNumber = GenerateRandomNo(0, 9)
        }
        binding.scratchCardGraphic.setImageResource(ImagesList[ChosenScratchCardNumber])
    }




    //calculate whether the scirbble piece has a win (image 10 onwards or 9 or less - losses)
    private fun calcWinorLoss(): Boolean
    {
        var isWin = false

        // r spans 0..100 inclusive, 101 values, and 17 of them (0, 6, ..., 96) are multiples of 6,
        // so a win is drawn about 16.8% of the time.
        val r = (0..100).random()
        val rem: Int = r % 6


        if (rem == 0) {
            isWin = true
        }




        return isWin;

    }


     //generate a random number from chanceNumber1 to chanceNumber2
    private fun GenerateRandomNo(
        chanceNumber1: Int,
        chanceNumber2: Int
    ): Int {
        return (chanceNumber1..chanceNumber2).random()
    }



    //Pass in the amount won and increase the players wallet

    fun UpdateWallet(WinningAmount: Int) {
        vibratePhone()

        if (soundPool != null) {
            soundPool!!.play(sndwin, 1F, 1F, 0, 0, 1F)
        }


        // The balance kept in memory, not a fresh read, is incremented, so SetUpWallet must have
        // run first.
        WalletAmountInt += WinningAmount

        prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs!!.edit()
        editor.putInt("PLAYER_WALLET", WalletAmountInt)
        // Only the latest prize is kept, and it is replaced on every win.
        editor.putInt("LASTWINAMOUNT", WinningAmount)
        // apply() commits to memory at once and writes to disk in the background, without
        // returning a result.
        editor.apply()
    }




    //vibrate the phone
    fun vibratePhone() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Vibrates for 2000 ms, on both API paths.
            vibrator.vibrate(VibrationEffect.createOneShot(2000, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        else{
            @Suppress("DEPRECATION")
            vibrator.vibrate(2000)
        }
    }




    //close the advert
    fun CloseAdvert(@Suppress("UNUSED_PARAMETER") view: View) {
        binding.advertholder.visibility = GONE
    }


}
