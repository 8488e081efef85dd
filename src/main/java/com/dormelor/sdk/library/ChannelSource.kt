/*
 * Declares a public interface extending ChannelSourceBase, adding no members.
 */
package com.dormelor.sdk.library

public interface ChannelSource : ChannelSourceBase
