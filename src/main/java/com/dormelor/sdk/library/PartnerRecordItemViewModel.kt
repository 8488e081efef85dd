package com.dormelor.sdk.library

import androidx.databinding.ObservableField
import com.obdara.hledo.data.entry.partner.PartnerRecordEntry
import com.whtlh.cchnn.stem.root.BaseFootViewModel

/** A row of the partner records: the invited user and when. */
class PartnerRecordItemViewModel(val viewModel: BaseFootViewModel, entry: PartnerRecordEntry.InvitedList) {
    val name = ObservableField(entry.nickname ?: entry.account ?: "")
    val time = ObservableField(entry.created_at ?: "")
}
