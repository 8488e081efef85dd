package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.u905u90fu906u908u914u90bu914
import com.dormelor.sdk.library.u909u905u913u90f
import com.dormelor.sdk.library.u910u90fu90au913u908u910u907u906u90b

class SightLookRenderViewFactoryMaker : u910u90fu90au913u908u910u907u906u90b() {

    override fun ऐइऔअऔइआ(): u909u905u913u90f {
        return u905u90fu906u908u914u90bu914()
    }

}
