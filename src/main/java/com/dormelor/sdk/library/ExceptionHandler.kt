/*
 * Declares a coroutine context element that handles a thrown exception for a given context,
 * registered and looked up under its companion key.
 */
package com.dormelor.sdk.library

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

interface ExceptionHandler: CoroutineContext.Element {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun handleException(context: CoroutineContext, exception: Throwable)
    
    /**
     * Lookups such as context[ExceptionHandler] use this companion as the key.
     */
    companion object Key: CoroutineContext.Key<ExceptionHandler>
}
