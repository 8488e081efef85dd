/*
 * Declares an abstract base class with no members or supertypes.
 */
package com.dormelor.sdk.library

abstract class ChannelSendBase
