/*
 * The feedback screen counts typed characters, lets the "flag" extra choose the starting tag, and
 * copies a picked image into the cache directory before passing it to the view model. Listeners
 * are attached in onBindingReady, once the binding exists, and the tags load in initData.
 */
package com.obdara.hledo.simpleui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.databinding.ActivityFdReportBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.FdReportViewModel
import java.io.File

/** The feedback screen: the "flag" extra picks the checked tag; an image picked is uploaded at once. */
class FdReportActivity :
    BaseFootCompatActivity<ActivityFdReportBinding, FdReportViewModel>(R.layout.activity_fd_report, BR.viewModel) {
    override fun createViewModel() = FdReportViewModel(MyApplication.instance)

    override fun onBindingReady() {
        super.onBindingReady()
        binding!!.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Shows the current length against 200; for example, 37 typed characters shows
            // "37/200".
            override fun afterTextChanged(s: Editable) = viewModel!!.countText.set("${s.length}/200")
        })
        binding!!.tvPickImage.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1)
        }
    }

    override fun initData() {
        super.initData()
        viewModel!!.loadTags(intent.getIntExtra("flag", 0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (resultCode != RESULT_OK || uri == null) return
        // The file takes its name from the part of the URI's last segment after any '/'. For
        // example, "a/b.jpg" becomes b.jpg in the cache directory, and a URI with no segment
        // becomes "image".
        val file = File(cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "image")
        // The whole stream is copied before the view model gets the file, and use closes both
        // streams.
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        viewModel!!.loadImageFile(file)
    }
}
