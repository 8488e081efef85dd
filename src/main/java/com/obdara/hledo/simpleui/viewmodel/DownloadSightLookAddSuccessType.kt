package com.obdara.hledo.simpleui.viewmodel

import com.obdara.hledo.data.entry.sight.DownloadSightLookAddSuccessEntry
import com.google.gson.reflect.TypeToken as TypeCapture

/**
 * DownloadSightLookAddSuccessEntry 的类型捕获
 */
class DownloadSightLookAddSuccessType : TypeCapture<DownloadSightLookAddSuccessEntry>() {


}
