/*
 * Gson type token so JSON arrays deserialize as List<M3U8JsonEntry>.
 */
package com.obdara.hledo.simpleui.activity

import com.obdara.hledo.data.entry.vd.M3U8JsonEntry
import com.google.gson.reflect.TypeToken

class M3U8JsonListType: TypeToken<List<M3U8JsonEntry>>()
