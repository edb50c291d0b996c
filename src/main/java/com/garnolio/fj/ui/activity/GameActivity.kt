package com.garnolio.fj.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garnolio.fj.App
import com.garnolio.fj.R
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.viewmodel.MainViewModel

/**
 * 游戏页：在 WebView 中打开 game_url，并上报一次游戏浏览（game/view）。
 * The "id" extra is a String from Home and a Long from Class, Mine and Record, so it is read as
 * whatever it is and turned into text.
 */
class GameActivity : BaseActivity<ViewBinding, MainViewModel>() {
    /**
     * Resolved on first use, so these must not be touched before the content view is set.
     */
    private val webView: WebView by lazy { findViewById(R.id.web_view) }
    private val loadImg: ImageView by lazy { findViewById(R.id.loadImg) }
    private val tvLoading: TextView by lazy { findViewById(R.id.tv_loading) }

    override fun getViewBinding(): ViewBinding {
        // activity_game has no generated binding class; its root stands in as one.
        val root = layoutInflater.inflate(R.layout.activity_game, null)
        return ViewBinding { root }
    }

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        super.initData()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.webViewClient = WebViewClient()
        // The loading image and text stay until the page has loaded fully.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // newProgress runs from 0 to 100.
                tvLoading.text = "加载中 ${newProgress}%"
                if (newProgress >= 100) {
                    loadImg.visibility = View.GONE
                    tvLoading.visibility = View.GONE
                }
            }
        }
        App.instance.initWebAd(webView)
        webView.loadUrl(intent.getStringExtra("game_url").orEmpty())
        // With no extras or no "id" extra, null is passed to gameView.
        viewModel.gameView(intent.extras?.get("id")?.toString())
    }

    override fun onDestroy() {
        // Destroying the WebView stops the game's sound and scripts with the screen.
        webView.destroy()
        super.onDestroy()
    }
}
