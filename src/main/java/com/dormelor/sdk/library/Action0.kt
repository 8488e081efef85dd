package com.dormelor.sdk.library

/** A command's action with no argument. */
typealias Action0 = BindingAction
