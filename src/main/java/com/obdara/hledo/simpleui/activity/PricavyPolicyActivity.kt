/*
 * Shows a web page chosen by the flag intent extra. initData reads flag and type_url and sets the
 * title, then setupWebView configures the WebView and loads the asset or URL for that flag. A
 * chrome client drives the progress bar while the page loads. onDestroy detaches that client,
 * turns JavaScript off and clears the cache before dropping the reference.
 */
package com.obdara.hledo.simpleui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obdara.hledo.databinding.ActivityPricavyPolicyBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.PricavyPolicyViewModel
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.AppManager
import com.dormelor.sdk.library.LogUtil
import com.dormelor.sdk.library.StatusBarUtil

/**
 * 网页加载页面
 * flag = 1:用户协议；
 * flag = 2:隐私政策；
 * flag = 3:本地空页面；
 * flag = 4:外部传入的链接（常见问题）；
 */
class PricavyPolicyActivity :
    BaseFootCompatActivity<ActivityPricavyPolicyBinding, PricavyPolicyViewModel>(R.layout.activity_pricavy_policy, BR.viewModel) {

    /**
     * Read from the intent in initData; 0 when the extra is absent, which matches no branch, so no
     * title is set.
     */
    var flag = 0
    var webView: WebView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webView != null) {
            webView?.webChromeClient = null
            webView?.settings?.javaScriptEnabled = false
            // Passing true also removes disk-cached files, not just the memory cache.
            webView?.clearCache(true)
            webView = null
        }
    }

    override fun initParam() {
        super.initParam()
        AppManager.getInstance()!!.onPageInit()
    }

    override fun createViewModel() =
        PricavyPolicyViewModel(MyApplication.instance)

    /**
     * Used only for flag 4, where it is the page to load.
     */
    var url = ""
    override fun initData() {
        super.initData()
        // Both values must be read before setupWebView, since the link choice depends on flag and
        // url.
        flag = intent.getIntExtra("flag", 0)
        url = (intent.getStringExtra("type_url") as String?).toString()
        when (flag) {
            1 -> viewModel?.title?.set("用户协议")
            2 -> viewModel?.title?.set("隐私政策")
            3 -> viewModel?.title?.set("")
            4 -> viewModel?.title?.set("常见问题")
        }
        //加载网页
        setupWebView()
    }

    //加载网页
    fun setupWebView() {
        webView = findViewById(R.id.webView)
        webView?.apply {
            settings.defaultTextEncodingName = "GBK" // 设置网页编码格式为GBK，防止乱码

            setVerticalScrollbarOverlay(true)
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true //自适应屏幕
            settings.displayZoomControls = false
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.builtInZoomControls = true
            settings.setSupportZoom(true) // 设置WebView能用手势缩放
            settings.domStorageEnabled = true // 开启本地DOM存储
            webViewClient = WebViewClient() // 在当前WebView打开链接，而不是另开一个浏览器界面
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW //允许Https和http混合加载
            // Flags 1 and 2 load bundled HTML assets and flag 4 loads the caller's URL; flag 3 and
            // any other value keep the link empty.
            var link = ""
            when (flag) {
                1 -> link = "file:///android_asset/tiane_user_policy.html"
                2 -> link = "file:///android_asset/tiane_user_agreement.html"
                3 -> link = ""
                4 -> link = this@PricavyPolicyActivity.url
            }
            LogUtil.log("tester", "链接为：" + link)
            loadUrl(link)

            // Set after loadUrl. At 100 the bar is hidden, and this client never makes it visible
            // again, so later navigations show no progress.
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    if (newProgress == 100) {
                        binding?.progressBar?.visibility = View.GONE
                    } else {
                        binding?.progressBar?.progress = newProgress
                    }
                    super.onProgressChanged(view, newProgress)
                }
            }
        }
    }

    override fun checkRefresh() {
        super.checkRefresh()
        // 仅当本页面处于栈顶时刷新
        if (AppManager.getInstance()!!.currentActivity() == this) {
            refreshPage()
        }
    }
}
