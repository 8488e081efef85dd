package com.obdara.hledo.simpleui.activity

import com.obdara.hledo.data.entry.vd.M3U8JsonEntry
import com.dormelor.sdk.library.u913u905u905u910u914u90au908u913u906u910

/**
 * Subclassing fixes the type argument as List<M3U8JsonEntry>, readable at runtime.
 */
class SightLookParseLineListType: u913u905u905u910u914u90au908u913u906u910<List<M3U8JsonEntry>>()
