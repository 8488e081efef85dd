package com.dormelor.sdk.library

import com.google.gson.reflect.TypeToken

/** A Gson TypeToken whose type argument a subclass fixes. */
open class u913u905u905u910u914u90au908u913u906u910<T> : TypeToken<T>()
