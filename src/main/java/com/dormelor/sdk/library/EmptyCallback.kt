/*
 * Callback over Any? that declares no members of its own.
 */
package com.dormelor.sdk.library

class EmptyCallback : Callback<Any?>
