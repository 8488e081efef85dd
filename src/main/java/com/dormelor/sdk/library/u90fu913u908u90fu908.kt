package com.dormelor.sdk.library

/** Text checks; hands on to StringUtil. */
object u90fu913u908u90fu908 {
    @JvmStatic
    fun इआउइ(text: CharSequence?): Boolean = StringUtil.isEmpty(text)
}
