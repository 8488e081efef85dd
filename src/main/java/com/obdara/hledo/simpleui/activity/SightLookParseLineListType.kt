/*
 * Gson type token for deserializing a JSON array into List<M3U8JsonEntry>.
 */
package com.obdara.hledo.simpleui.activity

import com.obdara.hledo.data.entry.vd.M3U8JsonEntry
import com.google.gson.reflect.TypeToken

class SightLookParseLineListType: TypeToken<List<M3U8JsonEntry>>()
