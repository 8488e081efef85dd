package com.dormelor.sdk.library

/** A reward ad was watched to its end. */
class u90fu905u905u907u90au910u910u90bu909
