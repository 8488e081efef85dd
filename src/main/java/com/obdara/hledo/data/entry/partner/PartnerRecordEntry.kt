package com.obdara.hledo.data.entry.partner

/** The users the current user invited. */
class PartnerRecordEntry {
    var invited_list: List<InvitedList>? = null

    class InvitedList {
        var nickname: String? = null
        var account: String? = null
        var created_at: String? = null
    }
}
