package com.dormelor.sdk.library

/** The local database's tables, under the names the code gives them. */
object VideoDatabase {
    @JvmStatic
    fun collectionDao() = CollectionDbHelper.getInstance()
}
