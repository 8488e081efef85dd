/*
 * Tests text for null or zero length in one call.
 */
package com.dormelor.sdk.library

object StringUtil {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()
}
