package com.dormelor.sdk.library

/** The server counted a watched reward ad; the stored counts are up to date. */
class u90bu909u90au914u913u906u906u910u909u905
