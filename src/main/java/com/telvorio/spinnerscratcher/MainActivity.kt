/*
 * Serves as the home screen: it shows the stored wallet and last win, counts app openings in
 * SharedPreferences and uses that count to decide when to show a pop-up advert and when to ask for
 * an in-app review. onCreate calls SetUpWallet before reading the opening count, and saves the new
 * count before either the delayed advert request or the review request runs. The review flow's
 * completion listener writes REVIEWED, so later launches skip the review check. The advert views
 * start hidden here; showAdvert makes them visible on success and CloseAdvert hides the holder
 * again.
 */
package com.telvorio.spinnerscratcher

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.telvorio.spinnerscratcher.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    val PREFS_FILENAME = Config.SaveLocation
    var prefs: SharedPreferences? = null
    private lateinit var binding: ActivityMainBinding
    var WalletAmountInt: Int = 0
    var GamesPlayedint: Int = 0
    var LastWinAmountInt: Int = 0
    var thankYou=""
    var reviewed=false
    var timesOpened=0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        binding = ActivityMainBinding.inflate(layoutInflater)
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


        SetUpWallet()
        // Both advert views start hidden; showAdvert makes them visible only after an image has
        // been fetched and decoded.
        binding.BannerAdvertImage.visibility=View.INVISIBLE
        binding.advertholder.visibility=View.GONE

        thankYou  = getString(R.string.thankyou)
        prefs = getSharedPreferences(PREFS_FILENAME,  MODE_PRIVATE)
        reviewed=prefs!!.getBoolean("REVIEWED", false)
        timesOpened=prefs!!.getInt("TIMESOPENED",0)
        timesOpened+=1
        // The counter wraps after 30 back to 0: a stored 30 becomes 31, then 0. Since 0 is
        // divisible by both 3 and 4, that opening triggers both the advert and the review check.
        if(timesOpened>30){
            timesOpened=0
        }
        val editor =prefs!!.edit()
        editor.putInt("TIMESOPENED",timesOpened)
        editor.apply()

        // Every third opening (3, 6, ... 30) requests the pop-up advert after a 1200 ms delay on
        // the main looper.
        if(timesOpened%3==0) {
            //Make an advert request
            Handler(Looper.getMainLooper()).postDelayed({
                AdNetwork.AdvertisingRequest(Config.PopUpBanner, binding.BannerAdvertImage, this, binding.advertholder)
            }, 1200)
        }

        if(reviewed==false){
        //check if time to try to review, only asks every four openings
            if(timesOpened%4==0){
                inAppReview()
            }
        }

    }

    fun SetUpWallet(){
        binding.wallettxt.setText("10000")
        prefs =getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)
        // Defaults when nothing is stored are a wallet of 1000, a last win of 0 and 0 games
        // played; games played is loaded but not displayed here.
        WalletAmountInt = prefs!!.getInt("PLAYER_WALLET", 1000)
        LastWinAmountInt = prefs!!.getInt("LASTWINAMOUNT", 0)
        GamesPlayedint = prefs!!.getInt("GAMES_PLAYED", 0)
        binding.wallettxt.setText(WalletAmountInt.toString())
        binding.lastwinamountytxt.setText(LastWinAmountInt.toString())
    }

    //User clicked to scratch
    fun ChooseScratchCard(view: View){
        val nextIntent= Intent(this, ScratchCardShopActivity::class.java)
        startActivity(nextIntent)
    }

    //User clicked advert close button
    fun CloseAdvert(view: View){
        // Only the holder is hidden; the advert image keeps its bitmap and its own visibility.
        binding.advertholder.visibility=View.GONE
    }

    /**
     * Consumes the back press without calling super, so back does nothing on the home screen.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {

    }

    fun inAppReview() {
        val reviewManager = ReviewManagerFactory.create(this)
        val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo: ReviewInfo? = task.result
                val flow: Task<Void> = reviewManager.launchReviewFlow(this, reviewInfo!!)
                flow.addOnCompleteListener { _ -> // The flow has finished; thank the user and mark as reviewed.
                    Toast.makeText(this, thankYou, Toast.LENGTH_LONG).show()
                    // Marked as reviewed whenever the launched flow completes, whatever the user
                    // chose, so the prompt is not tried again after this runs.
                    reviewed=true
                    prefs = this.getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)
                    val editor =prefs!!.edit()
                    editor.putBoolean("REVIEWED",reviewed)
                    editor.apply()
                }
            } else {
                // There was some problem, continue regardless of the result.
                Log.d("Error: ",task.exception.toString())
                // On a failed request REVIEWED stays false, so the next opening divisible by 4
                // tries again.
                Toast.makeText(this, "ERROR"+task.exception, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
