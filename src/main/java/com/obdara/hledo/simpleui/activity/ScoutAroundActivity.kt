package com.obdara.hledo.simpleui.activity

import androidx.appcompat.app.AppCompatActivity

/** Placeholder until step 4 brings the screen. */
class ScoutAroundActivity : AppCompatActivity()
