package com.dormelor.sdk.library

/** The base of a list item's view model: made with the view model of the list's screen. */
open class BaseViewModel<VM>(viewModel: VM)
