package com.obdara.hledo.simpleui.viewmodel

import com.obdara.hledo.data.entry.sight.DownloadSightLookAddSuccessEntry
import com.dormelor.sdk.library.TypeCapture

/**
 * DownloadSightLookAddSuccessEntry 的类型捕获
 */
class DownloadSightLookAddSuccessType : TypeCapture<DownloadSightLookAddSuccessEntry>() {


}
