package com.dormelor.sdk.library

/** What an ad popup tells its owner: it was shown, and its round is over. */
interface AdRewardCallback {
    fun onPopupShown()

    fun onAdCallback()
}
