/*
 * Shows the out-of-funds screen, tops the stored wallet up by 150 on first creation and sends the
 * player back to the scratch card shop. onCreate sets up a SoundPool and loads the win sound whose
 * id BackToScratching later plays, and onDestroy releases the pool. The wallet credit writes
 * PLAYER_WALLET to the same SharedPreferences file that the other activities read.
 */
package com.telvorio.spinnerscratcher

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.telvorio.spinnerscratcher.databinding.ActivityNofundsBinding

class NoFundsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNofundsBinding
    var prefs: SharedPreferences? = null
    private var soundPool: SoundPool? = null
    /**
     * Holds the sound id returned by load, which replaces this initial value in onCreate before
     * any play call.
     */
    private var sndwin = 1
    val PREFS_FILENAME = Config.SaveLocation
    var WalletAmountInt: Int = 0
    var WinAmount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNofundsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        //Hide the system UI
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Hide the status bars.
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        //Fade transition from the
        //res/anim directory
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        // Allows up to 6 streams at once on the music stream, with quality 0.
        soundPool = SoundPool(6, AudioManager.STREAM_MUSIC, 0)

        //Prepare the sounds
        sndwin = soundPool!!.load(baseContext, R.raw.winsnd, 1)



        prefs =getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)

        // Only the first creation of this screen credits 150, not a re-creation such as a rotation.
        // With no stored wallet the result is 1000 + 150 = 1150.
        if (savedInstanceState == null) {
            WalletAmountInt = prefs!!.getInt("PLAYER_WALLET", 1000)
            WalletAmountInt +=150

            prefs =getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)
            //Put the value into the SharedPreferences
            val editor =prefs!!.edit()
            editor.putInt("PLAYER_WALLET", WalletAmountInt)
            editor.apply()
        }
    }

    /**
     * Setting the pool to null after release makes the soundPool?.play call in BackToScratching do
     * nothing instead of using a released pool.
     */
    override fun onDestroy() {
        soundPool?.release()
        soundPool = null
        super.onDestroy()
    }

    /**
     * Vibrates for 2 seconds, plays the win sound once at full volume on both channels with no
     * loop, then starts the shop activity; this activity is not finished here.
     */
    fun BackToScratching(view: View){
        vibratePhone()
        //Play the sound
        soundPool?.play(sndwin, 1F, 1F, 0, 0, 1F)
        val nextIntent= Intent(this, ScratchCardShopActivity::class.java)
        startActivity(nextIntent)
    }
    fun vibratePhone() {
        val vibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 and later use a one-shot VibrationEffect at default amplitude; older versions use
        // the millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    2000,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            //deprecated in API 26
            @Suppress("DEPRECATION")
            vibrator.vibrate(2000)
        }
    }
}
