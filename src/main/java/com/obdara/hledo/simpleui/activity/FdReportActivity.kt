package com.obdara.hledo.simpleui.activity

import androidx.appcompat.app.AppCompatActivity

/** The feedback screen (filled in by step 4). */
class FdReportActivity : AppCompatActivity()
