package com.dormelor.sdk.library

/** Logging; hands on to LogUtil. */
object u90bu90cu90cu90f {
    @JvmStatic
    fun ऐइऔअऔइआ(tag: String, message: String) = LogUtil.log(tag, message)
}
