/*
 * Shows one scratch card whose hidden picture is picked at random when the screen opens, and pays
 * any prize into a wallet total kept in SharedPreferences. onCreate picks the card, wires the
 * ScratchView listener, loads the wallet and then the sounds. Scratching starts a looping
 * MediaPlayer sound; at 70% the view reveals itself, which releases that player and shows the
 * prize, vibrates and saves the new total. SetUpWallet must have run before a reveal, because
 * UpdateWallet adds to the loaded WalletAmountInt. onDestroy frees whatever sound objects are
 * still held.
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
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.anupkumarpanwar.scratchview.ScratchView
import com.telvorio.spinnerscratcher.databinding.ActivityScratchcard02Binding

class ScratchCard02Activity : AppCompatActivity() {

    /**
     * The order of these 23 drawables is the prize table: GenerateScratchCard and onRevealed work
     * only with indexes, so inserting or reordering images changes which picture pays what.
     */
    var ImagesList  =  arrayOf(
        R.drawable.scratchcard201,R.drawable.scratchcard202,R.drawable.scratchcard203,R.drawable.scratchcard204,R.drawable.scratchcard205,
        R.drawable.scratchcard206,R.drawable.scratchcard207,R.drawable.scratchcard208,R.drawable.scratchcard209,R.drawable.scratchcard210,
        R.drawable.scratchcard211,R.drawable.scratchcard212,R.drawable.scratchcard213,R.drawable.scratchcard214,R.drawable.scratchcard215,
        R.drawable.scratchcard216,R.drawable.scratchcard217,R.drawable.scratchcard218,R.drawable.scratchcard219,R.drawable.scratchcard220,
        R.drawable.scratchcard221,R.drawable.scratchcard222,R.drawable.scratchcard223) //Scratchcard images: indexes 0-9 lose, 10-22 win
    var WinAmount = 0
    var WalletAmountInt = 0 //from SharedPreference
    var ChosenScratchCardNumber = 0 //index into ImagesList
    private lateinit var binding: ActivityScratchcard02Binding //Views from the scratchcard layout
    var prefs: SharedPreferences? = null
    private var soundPool: SoundPool? = null //sound effects for win, loss and scratch
    /**
     * Holds 1 until onCreate replaces it with the sound ID returned by SoundPool.load.
     */
    private var sndwin = 1
    private var sndloss = 1
    var mMediaPlayer: MediaPlayer? = null //looping scratch sound
    private var sndscratch = 1
    val PREFS_FILENAME = Config.SaveLocation //SharedPreferences file name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        binding = ActivityScratchcard02Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 30 and up hides the status bar through the insets controller; older versions fall
        // back to the full-screen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController: WindowInsetsController? = window.insetsController
            windowInsetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // The prize text and replay button stay empty and hidden until onRevealed fills them in.
        binding.PrizeTxt.text = ""
        binding.scratchagainbtn.visibility = View.GONE
        // Must run after the binding is inflated, since it sets the card image on
        // scratchCardGraphic.
        GenerateScratchCard()
        createScratchCard()

        SetUpWallet()

        // Allows up to six sounds at once on the music stream.
        soundPool = SoundPool(6, AudioManager.STREAM_MUSIC, 0)

        sndwin = soundPool!!.load(baseContext, R.raw.winsnd, 1)
        sndloss = soundPool!!.load(baseContext, R.raw.losesnd, 1)
        sndscratch = soundPool!!.load(baseContext, R.raw.scratchsnd, 1)


        // The player is only created here; it starts when the first scratch percentage arrives.
        if (mMediaPlayer == null) {
            mMediaPlayer =
                MediaPlayer.create(this,R.raw.scratchsnd)
            mMediaPlayer!!.isLooping = true
        }




        binding.advertholder.visibility = View.INVISIBLE
        AdNetwork.AdvertisingRequest(
            "https://app.myadsportal.com/ads/?sid=YOUR_SITE_ID",binding.BannerAdvertImage,this,binding.advertholder)




    }


    // Leaving before the reveal: release the looping scratch sound and the sound pool
    override fun onDestroy() {
        // Safe to call twice because onRevealed may already have released the player and set it to
        // null.
        mMediaPlayer?.release()
        mMediaPlayer = null
        soundPool?.release()
        soundPool = null
        super.onDestroy()
    }

    fun SetUpWallet()
    {
        //wallet amount is based on a SharedPreference which perists across the sessions
        prefs = getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
        // A first run with no saved value starts the wallet at 1000.
        WalletAmountInt = prefs!!.getInt("PLAYER_WALLET", 1000)
    }


    private fun createScratchCard(){
        //Create ScratchView and wait for listener to pick up any scratch events
        binding.scratchView.setRevealListener(object : ScratchView.IRevealListener {
            override fun onRevealed(sv: ScratchView?) {

                // Setting the field to null also stops the percent listener from starting the loop
                // again.
                mMediaPlayer?.release()
                mMediaPlayer = null

                sv?.visibility = View.GONE
                binding.scratch01heading.visibility = View.GONE
                binding.scratchagainbtn.visibility = View.VISIBLE

                // Exactly one branch matches any index from 0 to 22; for example index 14 falls in
                // 13..15 and pays 300. Losing cards play only the loss sound, with no vibration
                // and no wallet write.
                if (ChosenScratchCardNumber <10)
                {
                    soundPool?.play(sndloss, 1F, 1F, 0, 0, 1F)
                    binding.PrizeTxt.setText(getString(R.string.betterluck))
                }

                if (ChosenScratchCardNumber ==10 || ChosenScratchCardNumber ==11 || ChosenScratchCardNumber ==12)
                {
                    binding.PrizeTxt.setText(getString(R.string.youwon) +" 150")
                    UpdateWallet(150)
                }

                if (ChosenScratchCardNumber ==13 || ChosenScratchCardNumber ==14 || ChosenScratchCardNumber ==15)
                {
                    binding.PrizeTxt.setText(getString(R.string.youwon) +" 300")
                    UpdateWallet(300)
                }

                if (ChosenScratchCardNumber ==16 || ChosenScratchCardNumber ==17 || ChosenScratchCardNumber ==18)
                {
                    binding.PrizeTxt.setText(getString(R.string.youwon) +" 600")
                    UpdateWallet(600)
                }

                if (ChosenScratchCardNumber ==19)
                {
                    binding.PrizeTxt.setText(getString(R.string.youwon) +" 1000")
                    UpdateWallet(1000)
                }

                if (ChosenScratchCardNumber ==20)
                {
                    // The displayed text has a space in it, but the wallet gets the plain number
                    // 15000.
                    binding.PrizeTxt.setText(getString(R.string.youwon) +" 15 000")
                    UpdateWallet(15000)
                }

                if (ChosenScratchCardNumber ==21)
                {
                    binding.PrizeTxt.setText(getString(R.string.youwon) +" 100 000")
                    UpdateWallet(100000)
                }
                if (ChosenScratchCardNumber ==22)
                {
                    binding.PrizeTxt.setText(getString(R.string.youwon) +" 750")
                    UpdateWallet(750)
                }

            }


            override fun onRevealPercentChangedListener(sv: ScratchView?, percent: Float) {
                // called when scratch percentage is changed
                Log.i("Main", "Percent $percent")


                    // The isPlaying check keeps repeated percent callbacks from restarting the
                    // loop.
                    if (mMediaPlayer != null && !mMediaPlayer!!.isPlaying) {
                        mMediaPlayer?.start()
                    } //play looping scratch sound


                // percent is a fraction, so 0.7 means 70% scratched; reveal() then leads to
                // onRevealed.
                if (percent >=0.7f)
                {
                    //Play scratch sound effect

                    soundPool?.play(sndscratch, 1F, 1F, 0, 0, 1F)
                    sv?.reveal() //reveal scratchcard image
                }
            }
        })
    }

    fun BackToScratchCard(view: View){
        // No finish() call follows, so this card stays on the back stack under the shop.
        startActivity(Intent(this, ScratchCardShopActivity::class.java))
    }

    fun GenerateScratchCard()
    {
        //dependant on calcWinorLoss() you either get a win or loss
        var scrcdInt = 0
        // The win decision is made first, and only then a card is drawn from the matching index
        // range.
        if (calcWinorLoss())
        {
             // Both bounds are inclusive, so each of the 13 winning images is equally likely.
             scrcdInt = GenerateRandomNo(10,22)
        }
        else
        {
             scrcdInt = GenerateRandomNo(0,9)
        }



        ChosenScratchCardNumber = scrcdInt
        // onRevealed reads ChosenScratchCardNumber later, so it must be set before any reveal.
        binding.scratchCardGraphic.setImageResource(ImagesList[ChosenScratchCardNumber])
    }

    private fun calcWinorLoss():Boolean
    {
        //Number to determine chance of a scratchcard win
        val scrcdwinchance =(0..100).random()
        var isWin = false
        // The multiples of 7 from 0 to 98 give 15 winning values, so a card wins with a chance of
        // 15/101, about 14.9%.
        if (scrcdwinchance%7 ==0){isWin=true}
        return isWin
    }

    private fun GenerateRandomNo(chanceNumber1:Int, chanceNumber2:Int):Int
    {
        // Returns a uniform pick from the closed range; GenerateRandomNo(0,9) can return 0 or 9.
        return (chanceNumber1..chanceNumber2).random()
    }

    fun UpdateWallet(winamount:Int)
    {
        //called from onRevealed where win has occured
        //we add amount to wallet and store amount in SharedPreference for persistance

        //vibrate phone
        vibratePhone()
        //play you win sound
        soundPool?.play(sndwin, 1F, 1F, 0, 0, 1F)

        //Add win amount to wallet
        WalletAmountInt += winamount

        // The preferences are fetched again here, so this write does not depend on the earlier
        // SetUpWallet call having stored prefs.
        prefs = getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs!!.edit()

        // The new running total replaces the old one; apply() saves it in the background.
        editor.putInt("PLAYER_WALLET", WalletAmountInt) //save wallet amount in sharedPreference

        // Written only on wins, so a loss leaves the previous win amount in place.
        editor.putInt("LASTWINAMOUNT", winamount) //save last winamount in SharedPreference
        editor.apply()

    }

    fun vibratePhone()
    {
        //Called when winamount occurs
        //Make phone vibrate for 2 seconds
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // API 26 and up uses a one-shot VibrationEffect at default strength; older versions use
        // the millisecond overload. Both run for 2000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            vibrator.vibrate(VibrationEffect.createOneShot(2000, VibrationEffect.DEFAULT_AMPLITUDE))
        } else
        {
            vibrator.vibrate(2000)
        }
    }

    /**
     * GONE also frees the holder's layout space, unlike the INVISIBLE set in onCreate.
     */
    fun CloseAdvert(view:View)
    {
        //called when close advert button is clicked on BannerAdvert
        binding.advertholder.visibility = View.GONE
    }
    }
