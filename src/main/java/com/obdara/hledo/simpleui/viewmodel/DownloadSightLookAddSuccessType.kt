package com.obdara.hledo.simpleui.viewmodel

import com.obdara.hledo.data.entry.sight.DownloadSightLookAddSuccessEntry
import com.google.gson.reflect.TypeToken

/**
 * DownloadSightLookAddSuccessEntry 的类型捕获
 */
class DownloadSightLookAddSuccessType : TypeToken<DownloadSightLookAddSuccessEntry>() {


}
