package com.dormelor.sdk.library

/** Makes the render-view factory of a screen's player; the screen's subclass picks which. */
abstract class RenderViewFactoryProvider {
    abstract fun createRenderViewFactory(): RenderViewFactory
}
