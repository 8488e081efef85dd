package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.u905u914u90fu914u90fu90au910u907
import com.dormelor.sdk.library.u906u910u905u910u907u905u908u913
import com.dormelor.sdk.library.u90bu90cu90cu90f

/**
 * Handles a stop request. Only success is logged, and a failure changes nothing.
 */
class SightLookCastStopCallback: u906u910u905u910u907u905u908u913<u905u914u90fu914u90fu90au910u907> {
    override fun onSuccess(unit: u905u914u90fu914u90fu90au910u907) {
        u90bu90cu90cu90f.ऐइऔअऔइआ("zhangsan", "停止成功：")
    }

    override fun onFailure(s: String) {
    }
}
