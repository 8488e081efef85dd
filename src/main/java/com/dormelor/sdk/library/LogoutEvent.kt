package com.dormelor.sdk.library

/** Posted on the EventBus when the user logs out. */
class LogoutEvent
