/*
 * Supplies the player's render views through a provider override that builds a new
 * RenderViewFactory on each call.
 */
package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.RenderViewFactory
import com.dormelor.sdk.library.RenderViewFactoryProvider

class SightLookRenderViewFactoryMaker : RenderViewFactoryProvider() {

    override fun createRenderViewFactory(): RenderViewFactory {
        return RenderViewFactory()
    }

}
