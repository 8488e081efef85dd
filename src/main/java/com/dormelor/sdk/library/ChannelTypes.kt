package com.dormelor.sdk.library

import kotlin.coroutines.CoroutineContext

// The small types the channel, select and text helpers of this package name.

interface ChannelStream<T>

interface SelectSink

interface ChannelSourceBase

interface ChannelSink<T>

interface Callback<T>

interface DeclarationContainer

interface AnnotatedElement

interface BaseListener

class ResultData

open class TextUtilsBase

class TextRange(@JvmField val first: Int, @JvmField val last: Int)

interface DisposableHandle {
    fun dispose()
}

abstract class CancelHandler {
    abstract fun invoke(o: Any?): Any?
    abstract fun invoke2(e: Throwable?)
}

enum class UnitValue { INSTANCE }

interface Continuation2<T> {
    fun resume(caller: CoroutineContext, value: Any?)
}

object UnsignedMath {
    @JvmStatic
    fun compare(v1: Int, v2: Int): Int = Integer.compareUnsigned(v1, v2)
}
