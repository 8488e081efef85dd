package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.RenderViewFactory
import com.dormelor.sdk.library.RenderViewFactoryProvider

class SightLookActivity13 : RenderViewFactoryProvider() {

    override fun createRenderViewFactory(): RenderViewFactory {
        return RenderViewFactory()
    }

}
