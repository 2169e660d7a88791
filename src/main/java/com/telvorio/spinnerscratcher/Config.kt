package com.telvorio.spinnerscratcher

class Config {
    companion object {
        /**
         * The SharedPreferences file that PREFS_FILENAME names in every activity, so all of them
         * share one store.
         */
        const val SaveLocation= "com.telvorio.spinnerscratcher"
        const val BottomBanner = "https://app.myadsportal.com/ads/?sid=YOUR_BOTTOM_BANNER_SID"
        const val PopUpBanner = "https://app.myadsportal.com/ads/?sid=YOUR_POPUP_BANNER_SID"
        const val OneSignalId  = "YOUR_ONESIGNAL_APP_ID"

        //Costs for scratch cards
        const val ScratchCard01Cost = 50
        const val ScratchCard02Cost = 150
        const val ScratchCard03Cost = 375
        const val ScratchCard04Cost = 500
        const val ScratchCard05Cost = 25
        const val ScratchCard06Cost = 25



    }
}
