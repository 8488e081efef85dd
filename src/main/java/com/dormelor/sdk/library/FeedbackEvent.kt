package com.dormelor.sdk.library

/** Whether the user has an answered feedback. */
class FeedbackEvent(val hasFeedback: Boolean)
