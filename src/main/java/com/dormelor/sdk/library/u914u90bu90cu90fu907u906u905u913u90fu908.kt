package com.dormelor.sdk.library

import com.cast.standin.StandInRenderer

/** A cast device found on the network (identity, details and service types, as the cast code names them). */
class u914u90bu90cu90fu907u906u905u913u90fu908<I, D, S>(val renderer: StandInRenderer)
