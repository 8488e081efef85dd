package com.dormelor.sdk.library

/** The episodes (keys: show id + episode number) whose ad was already dealt with in this run. */
class u906u914u913u906u90au905u907u909u909u909 private constructor() {
    private val keys = HashSet<String>()

    fun ईऊऔऊऋइऌइउ(key: String): Boolean = key in keys

    fun ऋअऊअअओऔऐ(key: String) {
        keys.add(key)
    }

    companion object {
        private val seen = u906u914u913u906u90au905u907u909u909u909()

        @JvmStatic
        fun ईआईऊऋईऐ() = seen
    }
}
