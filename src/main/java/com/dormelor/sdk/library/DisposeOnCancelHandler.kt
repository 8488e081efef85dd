/*
 * Cancel handler that disposes the wrapped handle whenever it runs and ignores the cause. The
 * untyped invoke forwards to invoke2 and returns UnitValue.INSTANCE.
 */
package com.dormelor.sdk.library

class DisposeOnCancelHandler(
        @JvmField val handle: DisposableHandle
) : CancelHandler() {
    override fun invoke(o: Any?): Any? {
        invoke2(o as Throwable?)
        return UnitValue.INSTANCE
    }

    override fun invoke2(e: Throwable?) {
        handle.dispose()
    }

    override fun toString() = "DisposeOnCancel[$handle]"
}
