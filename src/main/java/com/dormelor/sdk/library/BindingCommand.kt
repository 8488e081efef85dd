package com.dormelor.sdk.library

/** A command a layout binds to a view: runs its action (no argument) or its consumer (one). */
class BindingCommand<T> {
    private var action: BindingAction? = null
    private var consumer: BindingConsumer<T>? = null

    constructor(action: BindingAction) {
        this.action = action
    }

    constructor(action: () -> Unit) {
        this.action = BindingAction(action)
    }

    constructor(consumer: BindingConsumer<T>) {
        this.consumer = consumer
    }

    fun execute() {
        action?.call()
    }

    fun execute(parameter: T) {
        consumer?.call(parameter)
    }
}

fun interface BindingAction {
    fun call()
}

fun interface BindingConsumer<T> {
    fun call(t: T)
}
