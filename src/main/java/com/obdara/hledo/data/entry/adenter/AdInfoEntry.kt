/*
 * Groups the configured ads by numbered position, each position a nullable list of
 * AdInfoDetailEntry.
 */
package com.obdara.hledo.data.entry.adenter

/** The ad configuration: the ads of each position of the app. */
class AdInfoEntry {
    /**
     * A position whose list was never set stays null, so readers must check it before iterating.
     * The lists are mutable, so a change made in place is seen by every holder of this object.
     */
    var ad_position_1: MutableList<AdInfoDetailEntry>? = null
    var ad_position_2: MutableList<AdInfoDetailEntry>? = null
    var ad_position_3: MutableList<AdInfoDetailEntry>? = null
    var ad_position_4: MutableList<AdInfoDetailEntry>? = null
    var ad_position_5: MutableList<AdInfoDetailEntry>? = null
    var ad_position_8: MutableList<AdInfoDetailEntry>? = null
    var ad_position_10: MutableList<AdInfoDetailEntry>? = null
    var ad_position_12: MutableList<AdInfoDetailEntry>? = null
    var ad_position_18: MutableList<AdInfoDetailEntry>? = null
    var ad_position_20: MutableList<AdInfoDetailEntry>? = null
}
