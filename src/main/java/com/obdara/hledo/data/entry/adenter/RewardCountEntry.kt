package com.obdara.hledo.data.entry.adenter

/** The user's reward ads today: watched of required, and the server's reward mode. */
class RewardCountEntry {
    var watched = 0
    var required = 0
    var mode = 0
}
