/*
 * Declares a generic class implementing SelectSink, with no members of its own.
 */
package com.dormelor.sdk.library

public class ChannelSelectSink<T> : SelectSink
