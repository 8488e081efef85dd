/*
 * Declares a ChannelSink fixed to the Any element type, with no body.
 */
package com.dormelor.sdk.library

public class ObjectChannelSink : ChannelSink<Any>
