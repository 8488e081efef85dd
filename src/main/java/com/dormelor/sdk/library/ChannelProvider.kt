/*
 * Stream interface that can also open a sub-stream by integer index.
 */
package com.dormelor.sdk.library

public interface ChannelProvider<T> : ChannelStream<T> {

    public fun openChannel(index: Int): ChannelStream<T>
}
