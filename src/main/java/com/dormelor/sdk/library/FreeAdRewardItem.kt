package com.dormelor.sdk.library

import com.obdara.hledo.simpleui.top.BattenTopFreeAdViewModel

/** The reward entry the reward screen offers: watching its ads earns the ad-free day. */
class FreeAdRewardItem(val viewModel: BattenTopFreeAdViewModel)
