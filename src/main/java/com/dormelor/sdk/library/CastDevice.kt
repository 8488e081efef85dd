package com.dormelor.sdk.library

import com.cast.standin.StandInRenderer

/** A cast device found on the network (identity, details and service types, as the cast code names them). */
class CastDevice<I, D, S>(val renderer: StandInRenderer)
