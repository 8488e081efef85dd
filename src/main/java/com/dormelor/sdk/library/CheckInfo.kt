package com.dormelor.sdk.library

/** A check the server asks for before it plays: type [ईआईऊऋईऐ] 1 the slide page at [इआउइ], 2 a phone code; [ऋअऊअअओऔऐ] as requested. */
class CheckInfo(val इआउइ: String?, val ईआईऊऋईऐ: Int, val ऋअऊअअओऔऐ: Int)
