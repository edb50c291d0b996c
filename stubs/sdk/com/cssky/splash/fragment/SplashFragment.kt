// Stand-in for the cssky splash SDK's front-ad page (not served by any registry): a plain page
// with the title, the count of ads watched out of numberOfAds and a button that asks the host for
// a rewarded ad. The host calls addNum() after each rewarded ad; at numberOfAds it calls complete().
package com.cssky.splash.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cssky.splash.data.SplashAdData

class SplashFragment : Fragment() {

    interface SplashEventListener {
        fun showToast(msg: String)
        fun complete()
        fun showReward(hasLookAdNum: Int)
        fun loadImg(img: ImageView, url: String?)
        fun loadImg2(img: ImageView, url: String?)
        fun setImg(img: ImageView)
    }

    companion object {
        private const val KEY_DATA = "data"

        /** The app always passes false for the second value; this page has no use for it. */
        fun newInstance(data: SplashAdData, flag: Boolean): SplashFragment =
            SplashFragment().apply { arguments = Bundle().apply { putSerializable(KEY_DATA, data) } }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: SplashEventListener? = null
    private var hasLookAdNum = 0
    private var titleView: TextView? = null
    private var countView: TextView? = null
    private var button: Button? = null

    private val data: SplashAdData
        get() = requireArguments().getSerializable(KEY_DATA) as SplashAdData

    fun setSplashEventListener(listener: SplashEventListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        titleView = TextView(context).apply { textSize = 20f; gravity = Gravity.CENTER }
        countView = TextView(context).apply { textSize = 16f; gravity = Gravity.CENTER; setPadding(0, 32, 0, 32) }
        button = Button(context).apply {
            text = "观看广告"
            // The button stays disabled for buttonCooldown ms, or until the ad closes (removeCallback).
            setOnClickListener {
                isEnabled = false
                handler.postDelayed({ isEnabled = true }, data.buttonCooldown.toLong())
                listener?.showReward(hasLookAdNum)
            }
        }
        updata()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(titleView)
            addView(countView)
            addView(button)
        }
    }

    /** One more rewarded ad watched; the page is done at numberOfAds. */
    fun addNum() {
        hasLookAdNum++
        updata()
        if (hasLookAdNum >= data.numberOfAds) listener?.complete()
    }

    fun removeCallback() {
        handler.removeCallbacksAndMessages(null)
        button?.isEnabled = true
    }

    fun updata() {
        titleView?.text = data.titleOfAds ?: "观看广告后进入"
        countView?.text = "已观看 $hasLookAdNum/${data.numberOfAds}"
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        titleView = null
        countView = null
        button = null
        super.onDestroyView()
    }
}
