/*
 * Adds nothing to ToolbarCommonViewModel; PricavyPolicyViewModel only gives its screen a distinct
 * type.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application

import com.obdara.hledo.simpleui.toolbar.ToolbarCommonViewModel

class PricavyPolicyViewModel(application: Application) : ToolbarCommonViewModel(application)
