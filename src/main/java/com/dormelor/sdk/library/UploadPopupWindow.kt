package com.dormelor.sdk.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.fgame.eye.R

/** The upload popup over the upload screen; its cancel closes it. */
class UploadPopupWindow(context: Context) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.popup_upload, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true
) {
    init {
        contentView.findViewById<View>(R.id.tvUploadCancel).setOnClickListener { dismiss() }
    }
}
