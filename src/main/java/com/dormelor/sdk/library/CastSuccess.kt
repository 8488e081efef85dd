package com.dormelor.sdk.library

/** A cast command's success, with no value. */
class CastSuccess
