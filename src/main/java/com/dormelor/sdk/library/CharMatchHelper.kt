package com.dormelor.sdk.library

open class CharMatchHelper : TextUtilsBase() {

    companion object {
        /**
         * Returns `true` if two characters are equal, ignoring case when [ignoreCase] is set.
         */
        @JvmStatic
        fun charsMatch(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
            if (char1 == char2) return true

            if (!ignoreCase) return false

            val upper1 = Character.toUpperCase(char1)
            val upper2 = Character.toUpperCase(char2)

            // The extra lowercase comparison catches characters whose uppercase forms differ but
            // whose lowercase forms agree.
            return (upper1 == upper2) || Character.toLowerCase(upper1) == Character.toLowerCase(upper2)
        }
    }
}
