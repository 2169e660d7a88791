/*
 * Sells scratch cards for coins kept in SharedPreferences under PLAYER_WALLET. onCreate sets up a
 * full-screen layout, fills the wallet through SetUpWallet, loads the sounds and asks AdNetwork
 * for a banner, and onResume calls SetUpWallet again. Each SelectScratchCardNN handler takes a
 * View it does not use and compares the wallet field with that card's cost from Config. If there
 * is enough, it deducts the cost, saves the new total, plays the card's sound and opens that
 * card's activity; if not, it plays the no-funds sound and opens NoFundsActivity. The SoundPool
 * lives from onCreate until onDestroy.
 */
package com.telvorio.spinnerscratcher

import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.telvorio.spinnerscratcher.databinding.ActivityScratchcardshopBinding

class ScratchCardShopActivity : AppCompatActivity()
{

    /**
     * Inflated in onCreate before SetUpWallet runs, because SetUpWallet writes to wallettxt
     * through it.
     */
    private lateinit var binding : ActivityScratchcardshopBinding
    /**
     * Nullable so that onDestroy can release and clear it; every play call uses ?. and does
     * nothing once it is null.
     */
    private var soundPool: SoundPool? = null

    /**
     * These hold the sample ids that SoundPool.load returns in onCreate, and play is given them
     * later.
     */
    private var sndwestern: Int = 1
    private var sndnofunds: Int = 1
    private var sndbanana: Int = 1
    private var sndcircus: Int = 1
    private var sndcasino: Int = 1

    /**
     * In-memory copy of the wallet. It is read again in SetUpWallet each time the screen resumes,
     * and each purchase writes the new value back to prefs.
     */
    var WalletAmountInt : Int = 0

    /**
     * Every read and write of PLAYER_WALLET in this class uses this file name, so the wallet is
     * kept in one store.
     */
    val PREFS_FILENAME = Config.SaveLocation

    /**
     * Fetched again before each use rather than held from onCreate.
     */
    var prefs: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {

        super.onCreate(savedInstanceState)

        // Fades this screen in and the previous one out.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        binding = ActivityScratchcardshopBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On API 30 and up the status bar is hidden through the insets controller; older versions
        // use the fullscreen window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // Runs after setContentView because it writes to the wallet text view.
        SetUpWallet()

        // At most 6 sounds play at once. Loading is asynchronous, so a tap that comes before a
        // sample has loaded may play no sound.
        soundPool = SoundPool(6, AudioManager.STREAM_MUSIC, 0)
        sndwestern = soundPool!!.load(baseContext, R.raw.westernsnd, 1)
        sndnofunds = soundPool!!.load(baseContext, R.raw.nofunds, 1)
        sndbanana = soundPool!!.load(baseContext, R.raw.bananasnd, 1)
        sndcircus = soundPool!!.load(baseContext, R.raw.circussnd, 1)
        sndcasino = soundPool!!.load(baseContext, R.raw.casino, 1)

        // The holder starts hidden, and AdNetwork is given the holder along with the image view.
        binding.advertholder.visibility = View.INVISIBLE;

        //Banner Advert
        AdNetwork.AdvertisingRequest("https://app.myadsportal.com/ads/?sid=YOUR_AD_SID", binding.BannerAdvertImage, this, binding.advertholder)

    }

    // The wallet may have changed on a card or the no-funds screen since this screen was made
    override fun onResume()
    {
        super.onResume()
        SetUpWallet()
    }

    override fun onDestroy()
    {
        // Frees the loaded samples, and nulling the field turns any later ?.play call into a
        // no-op.
        soundPool?.release()
        soundPool = null
        super.onDestroy()
    }

    /**
     * Reads the saved wallet into WalletAmountInt and shows it, so the buy handlers compare
     * against the last saved total.
     */
    fun SetUpWallet()
    {
        binding.wallettxt.text = "10000"

        // load wallet amount
        prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)
        // With no saved value, as on a first run, the wallet is 1000.
        WalletAmountInt = prefs!!.getInt("PLAYER_WALLET", 1000)

        binding.wallettxt.text = WalletAmountInt.toString()
    }

    fun SelectScratchCard01(view: View)
    {
        // A wallet equal to the cost is enough and goes to 0. For example, if the cost were 250, a
        // wallet of 1000 would become 750 and 200 would go to the no-funds path.
        if (WalletAmountInt >= Config.ScratchCard01Cost)
        {
            WalletAmountInt = WalletAmountInt - Config.ScratchCard01Cost

            //save amount to wallet
            prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)

            val editor = prefs!!.edit()
            editor.putInt("PLAYER_WALLET", WalletAmountInt)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the SetUpWallet call in onResume already reads the reduced total.
            editor.apply()

            // Plays while the card activity opens. The pool is not released here, because this
            // activity is only stopped, not destroyed.
            this.soundPool?.play(this.sndwestern, 1F, 1F, 0, 0, 1F)

            // switch activity to scratch card 01
            val intent = Intent(this@ScratchCardShopActivity, ScratchCard01Activity::class.java)
            // The wallet text is not refreshed here; onResume shows the new total when the player
            // comes back.
            startActivity(intent)
        }
        else
        {
            // Nothing is deducted or saved on this path.
            this.soundPool?.play(this.sndnofunds, 1F, 1F, 0, 0, 1F)

            // switch to no funds popup
            val intent = Intent(this@ScratchCardShopActivity, NoFundsActivity::class.java)
            startActivity(intent)
        }
    }

    fun SelectScratchCard02(view: View)
    {
        // Same flow as SelectScratchCard01, using ScratchCard02Cost and the banana sound.
        if (WalletAmountInt >= Config.ScratchCard02Cost)
        {
            WalletAmountInt = WalletAmountInt - Config.ScratchCard02Cost

            //save amount to wallet
            prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)

            val editor = prefs!!.edit()
            editor.putInt("PLAYER_WALLET", WalletAmountInt)
            editor.apply()

            this.soundPool?.play(this.sndbanana, 1F, 1F, 0, 0, 1F)

            // switch activity to scratch card 02
            val intent = Intent(this@ScratchCardShopActivity, ScratchCard02Activity::class.java)
            startActivity(intent)
        }
        else
        {
            this.soundPool?.play(this.sndnofunds, 1F, 1F, 0, 0, 1F)

            // switch to no funds popup
            val intent = Intent(this@ScratchCardShopActivity, NoFundsActivity::class.java)
            startActivity(intent)
        }
    }

    fun SelectScratchCard03(view: View)
    {
        // Same flow as SelectScratchCard01, using ScratchCard03Cost and the circus sound.
        if (WalletAmountInt >= Config.ScratchCard03Cost)
        {
            WalletAmountInt = WalletAmountInt - Config.ScratchCard03Cost

            //save amount to wallet
            prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)

            val editor = prefs!!.edit()
            editor.putInt("PLAYER_WALLET", WalletAmountInt)
            editor.apply()

            this.soundPool?.play(this.sndcircus, 1F, 1F, 0, 0, 1F)

            // switch activity to scratch card 03
            val intent = Intent(this@ScratchCardShopActivity, ScratchCard03Activity::class.java)
            startActivity(intent)
        }
        else
        {
            this.soundPool?.play(this.sndnofunds, 1F, 1F, 0, 0, 1F)

            // switch to no funds popup
            val intent = Intent(this@ScratchCardShopActivity, NoFundsActivity::class.java)
            startActivity(intent)
        }
    }

    fun SelectScratchCard04(view: View)
    {
        // Same flow as SelectScratchCard01, using ScratchCard04Cost. Cards 04, 05 and 06 all share
        // the casino sound.
        if (WalletAmountInt >= Config.ScratchCard04Cost)
        {
            WalletAmountInt = WalletAmountInt - Config.ScratchCard04Cost

            //save amount to wallet
            prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)

            val editor = prefs!!.edit()
            editor.putInt("PLAYER_WALLET", WalletAmountInt)
            editor.apply()

            this.soundPool?.play(this.sndcasino, 1F, 1F, 0, 0, 1F)

            // switch activity to scratch card 04
            val intent = Intent(this@ScratchCardShopActivity, ScratchCard04Activity::class.java)
            startActivity(intent)
        }
        else
        {
            this.soundPool?.play(this.sndnofunds, 1F, 1F, 0, 0, 1F)

            // switch to no funds popup
            val intent = Intent(this@ScratchCardShopActivity, NoFundsActivity::class.java)
            startActivity(intent)
        }
    }

    fun SelectScratchCard05(view: View)
    {
        // Same flow as SelectScratchCard01, using ScratchCard05Cost.
        if (WalletAmountInt >= Config.ScratchCard05Cost)
        {
            WalletAmountInt = WalletAmountInt - Config.ScratchCard05Cost

            //save amount to wallet
            prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)

            val editor = prefs!!.edit()
            editor.putInt("PLAYER_WALLET", WalletAmountInt)
            editor.apply()

            this.soundPool?.play(this.sndcasino, 1F, 1F, 0, 0, 1F)

            // switch activity to scratch card 05
            val intent = Intent(this@ScratchCardShopActivity, ScratchCard05Activity::class.java)
            startActivity(intent)
        }
        else
        {
            this.soundPool?.play(this.sndnofunds, 1F, 1F, 0, 0, 1F)

            // switch to no funds popup
            val intent = Intent(this@ScratchCardShopActivity, NoFundsActivity::class.java)
            startActivity(intent)
        }
    }

    fun SelectScratchCard06(view: View)
    {
        // Same flow as SelectScratchCard01, using ScratchCard06Cost.
        if (WalletAmountInt >= Config.ScratchCard06Cost)
        {
            WalletAmountInt = WalletAmountInt - Config.ScratchCard06Cost

            //save amount to wallet
            prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)

            val editor = prefs!!.edit()
            editor.putInt("PLAYER_WALLET", WalletAmountInt)
            editor.apply()

            this.soundPool?.play(this.sndcasino, 1F, 1F, 0, 0, 1F)

            // switch activity to scratch card 06
            val intent = Intent(this@ScratchCardShopActivity, ScratchCard06Activity::class.java)
            startActivity(intent)
        }
        else
        {
            this.soundPool?.play(this.sndnofunds, 1F, 1F, 0, 0, 1F)

            // switch to no funds popup
            val intent = Intent(this@ScratchCardShopActivity, NoFundsActivity::class.java)
            startActivity(intent)
        }
    }

    fun CloseAdvert(view: View)
    {
        // GONE also gives up the holder's layout space, which the INVISIBLE set in onCreate kept.
        binding.advertholder.visibility = View.GONE;
    }

}
