package com.obdara.hledo.simpleui.activity

import androidx.appcompat.app.AppCompatActivity

/** The video screen (filled in by a later step). */
class SightLookActivity : AppCompatActivity()
