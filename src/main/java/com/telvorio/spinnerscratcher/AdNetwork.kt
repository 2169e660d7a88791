package com.telvorio.spinnerscratcher

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL

class AdNetwork : AppCompatActivity() {
    companion object {
        fun AdvertisingRequest(
            adverturltodisplay: String, advertviewtouse: View, context: Context,
            advertholder: ConstraintLayout
        ): Job {
            //make an advert request; it runs on the main thread's queue without making the caller wait
            return CoroutineScope(Dispatchers.Main).launch {
                showAdvert(context, adverturltodisplay, advertviewtouse, advertholder)
            }
        }


    }
}

/**
 * Fetches the advert image off the main thread, then shows it in the advert view and makes the view
 * and its holder visible. When the fetch or the decoding fails, both are left as they are.
 */
suspend fun showAdvert(context: Context, adverturl: String, advertview: View, advertholder: ConstraintLayout) {
    val advert = withContext(Dispatchers.IO) {
        try {
            URL(adverturl).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    } ?: return
    (advertview as ImageView).setImageBitmap(advert)
    advertview.visibility = View.VISIBLE
    advertholder.visibility = View.VISIBLE
}
