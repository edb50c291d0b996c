/*
 * Builds a full-screen promotional dialog from AppDataManager.adData: a banner image with a
 * default fallback, a title, an HTML prompt in a WebView, a button label and a two-column grid of
 * jump links. The dialog opens nothing itself; taps on the image, grid items, the button and links
 * inside the HTML are each passed to TipListener.goUrl with a source tag and a position. onCreate
 * binds the views before init reads the data, and dismiss destroys the WebView before the window
 * closes.
 */
package com.garnolio.fj.ui.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garnolio.fj.R
import com.garnolio.fj.common.utils.GlideUtil
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.config.AppDataManager
import com.garnolio.fj.data.model.remote.ad.JumpLinks
import com.garnolio.fj.ui.adapter.DrainageAdapter

class DrainageDialog(context: Context, private val showDialogBody: Boolean = true) : Dialog(context, R.style.FullScreenDialog) {
    private var title: TextView? = null
    private var webView: WebView? = null
    private var img: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var sureButton: TextView? = null
    private var drainageAdapter: DrainageAdapter? = null

    var tipListener: TipListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_drainage)
        img = findViewById(R.id.img)
        title = findViewById(R.id.title)
        webView = findViewById(R.id.webView)
        recyclerView = findViewById(R.id.recycler_view)
        sureButton = findViewById(R.id.button)
        val dialogBody = findViewById<ViewGroup>(R.id.dialogBody)
        // With the body hidden, the image is the only tap target and reports the system download
        // URL with type "image" and position -1; with the body shown, the image gets no click
        // handler.
        if (!showDialogBody) {
            dialogBody.visibility = View.GONE
            img?.setOnClickListener {
                // Calling toString on a missing URL turns it into the text "null", so goUrl is
                // given a non-null string even when systemInfoData or its URL is absent.
                tipListener?.goUrl(AppDataManager.systemInfoData?.threeElementsDownloadUrl.toString(),"image",-1)
            }
        }
        init()
    }

    private fun init() {
        // The default image is used in two cases: directly when preJumpImage is null or empty, and
        // again when loading preJumpImage fails.
        val defaultImg: String? = AppDataManager.adData?.preJumpDefaultImage
        val imageUrl: String? = AppDataManager.adData?.preJumpImage

        if (imageUrl.isNullOrEmpty()) {
            GlideUtil.loadImage(context, defaultImg, this.img!!)
        } else {
            Glide.with(context).load(imageUrl).listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Glide refuses a new load into the target from inside its own callback, so
                    // the fallback load is posted; returning false lets Glide first run its own
                    // failure handling on the target.
                    this@DrainageDialog.img!!.post {
                        GlideUtil.loadImage(context, defaultImg, this@DrainageDialog.img!!)
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide put the loaded drawable into the view as usual.
                    return false
                }
            }).into(this.img!!)
        }

        // These texts pass through toString, so a missing adData or field shows as the text "null"
        // instead of the layout's own text.
        title?.text = AppDataManager.adData?.dialogTitle.toString()
        setWebView(AppDataManager.adData?.dialogPromptText.toString())
        sureButton?.text = AppDataManager.adData?.buttonCopyText.toString()

        drainageAdapter = DrainageAdapter(context)
        // Jump links are laid out two per row and scroll vertically.
        recyclerView?.setLayoutManager(GridLayoutManager(context, 2, RecyclerView.VERTICAL, false))
        recyclerView?.adapter = drainageAdapter
        LogUtil.d("DrainageDialog", AppDataManager.adData?.jumpLinks.toString())

        // The adapter gets data only when jumpLinks has entries; with null or an empty list,
        // nothing is passed to it here and the grid shows what the adapter starts with.
        if (!AppDataManager.adData?.jumpLinks.isNullOrEmpty()) {
            // 设置跳转链接数据
            drainageAdapter?.setData(AppDataManager.adData?.jumpLinks ?: emptyList())
            drainageAdapter?.notifyDataSetChanged()
        }

        // 设置点击监听
        drainageAdapter?.setOnItemClickListener(object : DrainageAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, data: JumpLinks?) {
                // The grid reports the tapped item's url with its adapter position; a null item or
                // url arrives as the text "null".
                tipListener?.goUrl(data?.url.toString(),"list",position)
            }
        })

        sureButton?.setOnClickListener {
            // The button sends the same download URL as the image, tagged "button".
            tipListener?.goUrl(AppDataManager.systemInfoData?.threeElementsDownloadUrl.toString(),"button",-1)
        }
    }

    private fun setWebView(html: String) {
        webView?.setVerticalScrollBarEnabled(false) //设置是否显示垂直滚动条
        webView?.setHorizontalScrollBarEnabled(false) //设置是否显示水平滚动条
        val settings = webView?.getSettings()
        settings?.setLoadWithOverviewMode(true)
        // JavaScript is turned on so scripts in the prompt HTML can run; releaseWebView turns it
        // off again before destroying the view.
        settings?.setJavaScriptEnabled(true)
        settings?.setCacheMode(WebSettings.LOAD_DEFAULT)
        webView?.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // 拦截跳转：复制链接并交给监听处理
                if (url != null) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("url", url)
                    clipboard.setPrimaryClip(clip)
                    tipListener?.goUrl(url,"web",-1)

                }
                // Returning true for every URL, including a null one, keeps the WebView on the
                // prompt HTML instead of navigating away.
                return true
            }
        })
        // The prompt text is rendered as an HTML string with no base URL and no history URL, so
        // nothing is fetched to show it.
        webView?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    override fun dismiss() {
        // The WebView is released before the window closes; afterwards webView is null, so the
        // safe calls on it in this class do nothing.
        releaseWebView() // 调用 WebView 释放方法
        super.dismiss()
    }

    //接口
    interface TipListener {
        /**
         * type tells where the tap came from ("image", "list", "button" or "web"); position is the
         * grid index for "list" and -1 for the others.
         */
        fun goUrl(url: String,type: String,position:Int)
    }

    private fun releaseWebView() {
        // A second dismiss skips the teardown because the first one leaves webView null.
        if (webView != null) {
            // 1. 从父容器中移除 WebView
            val parent = webView?.getParent()
            if (parent is ViewGroup) {
                parent.removeView(webView)
            }

            // 2. 停止所有加载、清理历史
            webView?.stopLoading()
            // 3. 关闭 JavaScript
            webView?.getSettings()?.setJavaScriptEnabled(false)
            webView?.clearHistory()
            webView?.removeAllViews()
            webView?.destroy() // 销毁 WebView
            webView = null // 置空引用
        }
    }
}
