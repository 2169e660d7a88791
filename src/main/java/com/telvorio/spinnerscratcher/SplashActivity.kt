/*
 * Shows a start-up video chosen by the device language, starts OneSignal and hands off to
 * MainActivity after a fixed delay. onCreate makes the window full-screen, sets up OneSignal with
 * the context before giving it the app id, then calls configureVideoView. That method starts the
 * video and calls StartMainScene, which posts the delayed handoff on handler. onDestroy clears
 * handler, and Back is ignored.
 */
package com.telvorio.spinnerscratcher

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.onesignal.OneSignal
import com.telvorio.spinnerscratcher.databinding.ActivitySplashBinding
import java.util.Locale

class SplashActivity : AppCompatActivity()
{
    private lateinit var binding: ActivitySplashBinding
    private var lang : String = "en"
    /**
     * Bound to the main looper, so the posted startActivity runs on the UI thread. It is kept as a
     * field so that onDestroy can remove what was posted.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // OneSignal Initialization
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        // OneSignalAppID
        OneSignal.initWithContext(this)
        OneSignal.setAppId(Config.OneSignalId)

        //Video
        configureVideoView()
    }

    private fun configureVideoView() {

        // Only the first locale in the default list counts. Its language code "pt" picks the
        // Portuguese video, and any other code, such as "en" or "es", gets the English one.
        val currentLocale: Locale? = LocaleList.getDefault().get(0)
        lang = currentLocale!!.language

        if (lang == "pt")
        {
            val myVideoView = findViewById<VideoView>(R.id.videoView)
            // Builds an android.resource URI from the package name and the raw resource id.
            val uri = "android.resource://" + packageName + "/" + R.raw.videoporl
            myVideoView?.setVideoURI(Uri.parse(uri))
            myVideoView.start()

            // The 6500 ms timer starts together with the video, not when the video ends.
            StartMainScene()
        }
        else
        {
            val myVideoView = findViewById<VideoView>(R.id.videoView)
            val uri = "android.resource://" + packageName + "/" + R.raw.videoeng
            myVideoView?.setVideoURI(Uri.parse(uri))
            myVideoView.start()

            StartMainScene()
        }
    }

    //Start Main Scene
    fun StartMainScene() {

        // Opens MainActivity 6500 ms later on the main thread, unless this splash is destroyed first.
        handler.postDelayed({

            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)

        }, 6500)
    }

    // A splash re-created by a rotation posts its own handoff, so this one is dropped
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Leaving out the super call means Back never closes the splash.
     */
    override fun onBackPressed() {
        // Do not go Back to dismiss app
        return
    }
}
