/*
 * Checks that tapping tvUpload on UploadScActivity shows an UploadPopupWindow, and that its cancel
 * button closes it again.
 */
package com.obdara.hledo.simpleui.activity

import android.view.View
import com.dormelor.sdk.library.UploadPopupWindow
import com.fgame.eye.R
import com.obdara.hledo.Screens
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UploadScActivityTest {
    @Test
    fun theCommandShowsTheUploadPopup() {
        val activity = Screens.start(UploadScActivity::class.java)
        Screens.byName<View>(activity, "tvUpload").performClick()
        Screens.settle(100)
        // Robolectric's shadow of the application records the popup window shown last, which is
        // how the test reaches the popup without a handle from the activity.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup is UploadPopupWindow && popup.isShowing)
        popup.contentView.findViewById<View>(R.id.tvUploadCancel).performClick()
        assertFalse(popup.isShowing)
    }
}
