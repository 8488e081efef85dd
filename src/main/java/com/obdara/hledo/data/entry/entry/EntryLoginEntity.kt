package com.obdara.hledo.data.entry.entry

/** The user a login returns. */
class EntryLoginEntity {
    var user_id = 0
    var account: String? = null
    var nickname: String? = null
    var head_img: String? = null
    var token: String? = null
}
