package com.dormelor.sdk.library

import com.obdara.hledo.simpleui.top.BattenTopFreeAdViewModel

/** The reward entry the reward screen offers: watching its ads earns the ad-free day. */
class u914u905u910u905u90cu905u908u913u905(val viewModel: BattenTopFreeAdViewModel)
