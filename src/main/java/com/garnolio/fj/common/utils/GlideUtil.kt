/*
 * Thin wrappers over Glide that load a URL into an ImageView, tied to the given context's
 * lifecycle. Variants use one drawable for both loading and error, or center-crop for the splash
 * screen.
 */
package com.garnolio.fj.common.utils

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * 图片加载工具
 */
object GlideUtil {

    fun loadImage(ctx: Context, url: String?, iv: ImageView) {
        Glide.with(ctx).load(url).into(iv)
    }

    /**
     * 加载中和加载失败时显示 placeholder
     */
    fun loadImage(ctx: Context, url: String?, iv: ImageView, @DrawableRes placeholder: Int) {
        Glide.with(ctx).load(url).placeholder(placeholder).error(placeholder).into(iv)
    }

    /**
     * 启动页整屏图片，铺满裁剪
     */
    fun loadSplashImage(ctx: Context, url: String?, iv: ImageView) {
        Glide.with(ctx).load(url).centerCrop().into(iv)
    }
}
