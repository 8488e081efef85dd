package com.dormelor.sdk.library

/** A cast command's success, with no value. */
class u905u914u90fu914u90fu90au910u907
