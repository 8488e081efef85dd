/*
 * Declares an empty singleton object with no members.
 */
package com.dormelor.sdk.library

object SingletonHolder
