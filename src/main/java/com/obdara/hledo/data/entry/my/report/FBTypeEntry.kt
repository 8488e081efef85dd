package com.obdara.hledo.data.entry.my.report

/** A feedback tag and whether it is chosen. */
class FBTypeEntry(val name: String, val checked: Boolean)
