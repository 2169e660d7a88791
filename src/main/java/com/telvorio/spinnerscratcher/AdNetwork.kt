package com.telvorio.spinnerscratcher

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AdNetwork : AppCompatActivity() {
    companion object {
        fun AdvertisingRequest(
            adverturltodisplay: String, advertviewtouse: View, context: Context,
            advertholder: ConstraintLayout
        ): Job {
            //make an advert request
            return runBlocking {
                launch {
                    showAdvert(context, adverturltodisplay, advertviewtouse, advertholder)
                }

            }
        }


    }
}
