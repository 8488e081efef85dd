package com.dormelor.sdk.library

/** The episodes (keys: show id + episode number) whose ad was already dealt with in this run. */
class SeenEpisodes private constructor() {
    private val keys = HashSet<String>()

    fun contains(key: String): Boolean = key in keys

    fun add(key: String) {
        keys.add(key)
    }

    companion object {
        private val seen = SeenEpisodes()

        @JvmStatic
        fun getInstance() = seen
    }
}
