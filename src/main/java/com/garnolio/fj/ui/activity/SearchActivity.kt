/*
 * Runs the game search page: hot searches fill a four-column grid and search results fill a list,
 * both fed by SearchViewModel LiveData observed in initObserver. A search starts from the search
 * button or the keyboard's search action and goes through search(), which sends a non-member
 * without today's unlock to the unlock dialog instead. That dialog leads either to the VIP center
 * or to the rewarded-ad dialog, whose completion stores the unlock time and calls search() again.
 * An empty result opens the not-found dialog, and every dialog's native ad slot is filled through
 * showNativeAd.
 */
package com.garnolio.fj.ui.activity

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.App
import com.garnolio.fj.R
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.adaction.NativeAdStateDelegate
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.common.extensions.startActivity
import com.garnolio.fj.common.utils.DialogHelper
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.data.model.BehaviorTrigger
import com.garnolio.fj.data.model.remote.home.ZoneGameData
import com.garnolio.fj.ui.adapter.HotSearchAdapter
import com.garnolio.fj.ui.adapter.SearchAdapter
import com.garnolio.fj.ui.dialog.SreachRetainDialog
import com.garnolio.fj.ui.dialog.SreachUnlockDialog
import com.garnolio.fj.viewmodel.search.SearchViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 搜索页：热门搜索 + 按名称搜索游戏。
 * Searching is open to members; others unlock it for the rest of the day with three ads. When a
 * search finds nothing the page points to the Simi zone.
 */
class SearchActivity : BaseActivity<ViewBinding, SearchViewModel>() {
    /**
     * The app-wide ads ViewModel, handed to every ad delegate and to DialogHelper from this page.
     */
    private val adsViewModel by lazy { App.adsViewModel }
    private val searchAdapter by lazy { SearchAdapter(this) }
    private val hotSearchAdapter by lazy { HotSearchAdapter(this) }
    /**
     * The view lookups below run on first use, so they must not be read before the activity's
     * content view holds activity_search.
     */
    private val etSearch: EditText by lazy { findViewById(R.id.et_search) }
    private val tvEmpty: TextView by lazy { findViewById(R.id.tv_empty) }
    private val layoutHotSearch: View by lazy { findViewById(R.id.layout_hot_search) }

    override fun getViewBinding(): ViewBinding {
        // activity_search has no generated binding class; its root stands in as one.
        val root = layoutInflater.inflate(R.layout.activity_search, null)
        return ViewBinding { root }
    }

    override fun getViewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun initObserver() {
        super.initObserver()
        // Hot searches arrive here after searchRecommend() in initData.
        viewModel.searchRecommendResult.observe(this) { list ->
            hotSearchAdapter.setData(list)
        }
        // A null result or null records are treated as an empty list, so both end in the empty
        // text and the not-found dialog.
        viewModel.gameSearchResult.observe(this) { data ->
            val records = data?.records.orEmpty()
            searchAdapter.setData(records)
            // Any result hides the hot searches, even an empty one, and nothing on this page shows
            // them again.
            layoutHotSearch.visibility = View.GONE
            tvEmpty.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
            // Each empty search opens a new not-found dialog.
            if (records.isEmpty()) showNotFoundDialog()
        }
    }

    override fun initData() {
        super.initData()
        setupWindowInsetsForTopBar()
        findViewById<RecyclerView>(R.id.rv_hot_search).apply {
            // Hot searches are laid out four to a row.
            layoutManager = GridLayoutManager(this@SearchActivity, 4)
            adapter = hotSearchAdapter
        }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            adapter = searchAdapter
        }
        viewModel.searchRecommend()
        // Reports the search page view once for each initData call.
        viewModel.behaviorAdd(
            BehaviorTrigger.GAME_SHOW_SEARCH.value,
            "other",
            "userInto",
            "搜索页",
            BehaviorTrigger.GAME_SHOW_SEARCH.desc,
            BehaviorTrigger.GAME_SHOW_SEARCH.desc,
            "",
            "首页",
            ""
        )
    }

    override fun initClick() {
        super.initClick()
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_search).setOnClickListener { search() }
        // Returning true only for the search action consumes it, while other keyboard actions keep
        // their default handling.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        hotSearchAdapter.setOnItemClickListener(object : HotSearchAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, dataBean: ZoneGameData) {
                openGame(dataBean)
            }
        })
        searchAdapter.setOnItemClickListener(object : SearchAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, dataBean: ZoneGameData) {
                openGame(dataBean)
            }
        })
    }

    /**
     * The keyword is trimmed first, so "  abc " searches "abc" and a field holding only spaces
     * gets the empty-name toast.
     */
    private fun search() {
        val keyword = etSearch.text.toString().trim()
        if (keyword.isEmpty()) {
            ToastUtil.showMessage("请输入游戏名称")
            return
        }
        // Members skip the unlock check; a non-member searches only while today's unlock holds.
        if (App.memberStatus == 0 && !isSearchUnlockedToday()) {
            showUnlockDialog()
            return
        }
        // Always asks for page 1 with PAGE_SIZE results.
        viewModel.gameSearch(keyword, 1, PAGE_SIZE)
    }

    /**
     * The unlock holds until the end of the day it was earned on.
     */
    private fun isSearchUnlockedToday(): Boolean {
        val time = SpUtil.getLong(this, SpConstants.KEY_SEARCH_UNLOCK_TIME, 0L)
        // A missing or zero stored time means no unlock has been earned.
        if (time <= 0L) return false
        // Only the calendar day in the default time zone is compared, so an unlock earned at 23:50
        // holds just ten minutes.
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return format.format(Date(time)) == format.format(Date())
    }

    private fun openGame(data: ZoneGameData) {
        // An empty or null start URL means the game has no page yet, so a toast is shown instead
        // of opening GameActivity.
        val startUrl = data.startUrl
        if (!startUrl.isNullOrEmpty()) {
            startActivity<GameActivity>("game_url" to startUrl, "id" to data.id)
        } else {
            ToastUtil.showMessage("该游戏即将上线，敬请期待~")
        }
    }

    /**
     * 搜索未解锁：看广告解锁或开通会员。
     */
    private fun showUnlockDialog() {
        val dialog = SreachUnlockDialog(this)
        // Watching ads closes this dialog before opening the ad dialog; joining VIP leaves the
        // page for VipCenterActivity; closing does nothing more.
        dialog.tipListener = object : SreachUnlockDialog.TipListener {
            override fun lookAds() {
                dialog.dismiss()
                showUnlockAdsDialog()
            }

            override fun openVip() {
                dialog.dismiss()
                startActivity(Intent(this@SearchActivity, VipCenterActivity::class.java))
            }

            override fun close() {}

            override fun nativeView(nativeView: FrameLayout) {
                showNativeAd(nativeView)
            }
        }
        dialog.show()
    }

    /**
     * Each rewarded ad counts one; the third stores today's unlock and runs the search.
     */
    private fun showUnlockAdsDialog() {
        // One group id is made per ad dialog and shared by every rewarded ad played from it.
        val groupId = AdIdGenerator.generateIdForAdGroupId()
        val dialog = SreachRetainDialog(this, 1)
        // Local count of rewarded ads in this dialog; adsNum + 1 passed below is the ordinal of
        // the ad about to play, e.g. 2 after one reward.
        var adsNum = 0
        dialog.tipListener = object : SreachRetainDialog.TipListener {
            override fun sure() {
                AdShowManager.showRewardAd(
                    this@SearchActivity,
                    object : RewardAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_SEARCH_UNLOCK_REWARD.value,
                        groupId,
                        true,
                        adsNum + 1,
                        loadingDialog
                    ) {
                        override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                            super.onAdClose(adEcpmInfo, transId)
                            // Only an ad that rewarded before closing raises the count and the
                            // dialog's progress; a skipped ad leaves both as they were.
                            if (isRewardArrived) {
                                adsNum++
                                dialog.addAdsNum()
                            }
                        }
                    },
                    App.memberStatus != 0
                )
            }

            override fun complete() {
                // The unlock time must be stored before search() runs, or search() would find no
                // unlock and open the unlock dialog again.
                SpUtil.putLong(this@SearchActivity, SpConstants.KEY_SEARCH_UNLOCK_TIME, System.currentTimeMillis())
                dialog.dismiss()
                ToastUtil.showMessage("已解锁今日不限次搜索")
                // The keyword is read from the field again, so a field emptied meanwhile ends in
                // the empty-name toast.
                search()
            }

            override fun close() {}

            override fun nativeView(nativeView: FrameLayout) {
                showNativeAd(nativeView)
            }
        }
        dialog.show()
    }

    /**
     * 没找到游戏：前往私密专区（未解锁时走私密专区的解锁流程）。
     */
    private fun showNotFoundDialog() {
        // Same dialog class as the ad unlock, built with 0 instead of 1; its only action dismisses
        // it and hands over to DialogHelper's unlock flow.
        val dialog = SreachRetainDialog(this, 0)
        dialog.tipListener = object : SreachRetainDialog.TipListener {
            override fun sure() {
                dialog.dismiss()
                DialogHelper.showUnlockModeDialog(this@SearchActivity, this@SearchActivity, adsViewModel, 0, 0)
            }

            override fun complete() {}

            override fun close() {}

            override fun nativeView(nativeView: FrameLayout) {
                showNativeAd(nativeView)
            }
        }
        dialog.show()
    }

    /**
     * Every dialog on this page fills its native slot here, under the GAME_SEARCH_DIALOG_BOTTOM
     * trigger.
     */
    private fun showNativeAd(container: FrameLayout) {
        AdShowManager.showNativeAd(
            this,
            container,
            object : NativeAdStateDelegate(adsViewModel, AdTrigger.GAME_SEARCH_DIALOG_BOTTOM.value) {},
            App.memberStatus != 0
        )
    }

    companion object {
        /**
         * Results per search request; only the first page is ever requested here.
         */
        private const val PAGE_SIZE = 20
    }
}
