package com.dormelor.sdk.library

/**
 * A check the server asks for before it plays: type [ईआईऊऋईऐ] 1 the slide page at [इआउइ], 2 a phone
 * code (on the video screen its VIP page); [ऋअऊअअओऔऐ] the request's source page or type (0 the detail).
 */
class CheckInfo(val इआउइ: String?, val ईआईऊऋईऐ: Int, val ऋअऊअअओऔऐ: Int)
