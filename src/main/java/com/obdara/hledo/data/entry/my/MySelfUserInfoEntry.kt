package com.obdara.hledo.data.entry.my

/** The current user's profile and flags. */
class MySelfUserInfoEntry {
    var has_feedback = 0
    var is_vip = 0
    var is_update = 0
    var sex = 0
    var birthday: String? = null
}
