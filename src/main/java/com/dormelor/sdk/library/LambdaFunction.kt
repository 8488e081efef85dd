/*
 * Declares a Kotlin function type that also exposes its parameter count.
 */
package com.dormelor.sdk.library

interface LambdaFunction<out R> : Function<R> {
    val arity: Int
}
