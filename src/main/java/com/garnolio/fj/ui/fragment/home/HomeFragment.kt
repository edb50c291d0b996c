/*
 * Runs the home screen: a vertical list of new-game sections whose header holds a banner pager, a
 * two-column recommended grid and four mode buttons, all filled from HomeViewModel LiveData
 * observed in initObserver. initData builds the adapters and header and fires the first requests.
 * initClick wires the header buttons only if initData has already created headerBinding. A paid
 * unlock goes from createSpecialPayOrder through an Alipay PayTask on a worker thread, back to the
 * main thread, then into polling that re-posts itself through specialPayOrderStatus until the
 * order is confirmed or the retry limit is hit. Banner auto-scroll and order polling share one
 * main-thread Handler, and onDestroyView removes both runnables from it.
 */
package com.garnolio.fj.ui.fragment.home

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.alipay.sdk.app.PayTask
import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.App
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.base.BaseFragment
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.common.extensions.openExternalBrowser
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.common.utils.mainHandler
import com.garnolio.fj.common.utils.showQiuyouxiDialog
import com.garnolio.fj.common.utils.showUnlockModeDialog
import com.garnolio.fj.common.views.SpacesItemDecoration
import com.garnolio.fj.data.model.BehaviorTrigger
import com.garnolio.fj.data.model.remote.home.BannerData
import com.garnolio.fj.data.model.remote.home.HomeIndexData
import com.garnolio.fj.data.model.remote.home.NewGameData
import com.garnolio.fj.data.model.remote.home.SpecialPayData
import com.garnolio.fj.data.model.remote.home.SpecialPayGameData
import com.garnolio.fj.data.model.remote.home.TopRankUnlockData
import com.garnolio.fj.data.model.remote.pay.PayOrderData
import com.garnolio.fj.data.model.remote.system.VestJumpData
import com.garnolio.fj.databinding.FragmentHomeBinding
import com.garnolio.fj.databinding.ItemHomeHeaderBinding
import com.garnolio.fj.ui.activity.AuxiliaryToolActivity
import com.garnolio.fj.ui.activity.GameActivity
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.ui.activity.SearchActivity
import com.garnolio.fj.ui.activity.SimiActivity
import com.garnolio.fj.ui.adapter.home.BannerAdapter
import com.garnolio.fj.ui.adapter.home.HomeRemmendAdapter
import com.garnolio.fj.ui.adapter.home.HomeSectionAdapter
import com.garnolio.fj.viewmodel.ads.AdsViewModel
import com.garnolio.fj.viewmodel.home.HomeViewModel

class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>() {

    /**
     * Feeds the two-column recommended grid in the header; it is created in initData, and its
     * unlock clicks lead to a reward ad before the unlock request.
     */
    private var homeRemmendAdapter: HomeRemmendAdapter? = null
    private var sectionAdapter: HomeSectionAdapter? = null
    private var sectionItemDecoration: SpacesItemDecoration? = null
    /**
     * The app-wide ads ViewModel, shared with the section adapter, the unlock dialogs and every
     * reward ad started here.
     */
    private val adsViewModel: AdsViewModel by lazy {
        App.adsViewModel
    }
    /**
     * Inflated in initData and set as the section adapter's header. It is nulled in onDestroyView,
     * so setupBanner and the scroll runnable quietly do nothing after the view is gone.
     */
    private var headerBinding: ItemHomeHeaderBinding? = null

    /**
     * Set from each specialPayOrder result and read every time pollRunnable runs, so polling
     * always queries the most recent order.
     */
    private var currentOrderId: String? = null
    /**
     * Written by the background payment thread and read on the main thread only after that thread
     * posts alipayRunnable, so the read always sees the finished map.
     */
    private var payInfo: MutableMap<String, String>? = null
    /**
     * Sends one order query and does nothing when there is no order id. The answer arrives through
     * the specialPayOrderStatus observer, which decides whether to post this runnable again.
     */
    private val pollRunnable: Runnable = Runnable {
        val orderId = currentOrderId
        if (!orderId.isNullOrEmpty()) {
            viewModel.queryOrderResult(orderId)
        }
    }
    /**
     * Counts re-posts after an unconfirmed status. It is reset at poll start, on success and on
     * timeout.
     */
    private var pollCount = 0
    /**
     * The discount-game data from the latest home index, or null when the response had none.
     */
    private var specialPayData: SpecialPayData? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * Runs on the main thread after payV2 returns. Only the "9000" status starts order polling,
     * and "6001" shows the cancel toast. Any other value, including a null map or a missing key,
     * shows the retry toast.
     */
    private val alipayRunnable: Runnable = Runnable {
        // 支付宝返回的此次支付结果
        if (payInfo?.get("resultStatus") == "9000") {
            ToastUtil.showMessage("支付成功，正在确认订单")
            // 支付成功，此时开始轮询查询支付订单结果
            startPollQueryOrder()
        } else if (payInfo?.get("resultStatus") == "6001") {
            ToastUtil.showMessage("用户取消支付")
        } else {
            ToastUtil.showMessage("支付未完成，请稍后重试")
        }
    }

    override fun initObserver() {
        super.initObserver()
        // 观察首页数据变化
        viewModel.homeIndexResult.observe(viewLifecycleOwner) { result ->
            setupHomeData(result)
        }
        viewModel.newGameListResult.observe(viewLifecycleOwner) { result ->
            setupSections(result)
        }
        viewModel.vestJumpResult.observe(viewLifecycleOwner) { result ->
            LogUtil.d("vestJumpResult", "data: $result")
            setupVestProduct(result)
        }
        // A non-null unlock result reloads the home index, so the recommended grid shows the new
        // unlocked state. A null result only shows a toast.
        viewModel.topRankUnlockResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                viewModel.getHomeIndex(App.instance.packageName)
            } else {
                ToastUtil.showMessage("解锁失败，请稍后重试")
            }
        }
        // An empty or null paymentUrl aborts before any order id is stored. Otherwise the activity
        // is captured on the main thread, because payV2 blocks and must run on a separate thread.
        viewModel.specialPayOrder.observe(viewLifecycleOwner) { result ->
            if (result?.paymentUrl.isNullOrEmpty()) {
                ToastUtil.showMessage("获取支付信息失败")
                return@observe
            }
            currentOrderId = result?.orderId
            val payRequest: String = result?.paymentUrl ?: ""
            val activity = requireActivity()
            // The payment call runs off the main thread. Its result is handed back with
            // mainHandler so that toasts and polling happen on the UI thread.
            Thread {
                payInfo = PayTask(activity).payV2(payRequest, true)
                mainHandler.post(alipayRunnable)
            }.start()
        }

        /**
         * 监听特惠游戏支付结果，未确认时轮询查询订单结果
         */
        viewModel.specialPayOrderStatus.observe(viewLifecycleOwner) { payStatus ->
            if (payStatus == true) {
                // On success the pending poll is cancelled and the home index is reloaded, so
                // specialPayData reflects the unlock.
                ToastUtil.showMessage("该游戏已成功解锁，开启游玩吧~")
                pollCount = 0
                bannerHandler.removeCallbacks(pollRunnable)
                viewModel.getHomeIndex(App.instance.packageName)
            } else {
                // A null or false status counts as unconfirmed. With POLL_MAX_COUNT 5 and
                // POLL_INTERVAL 1000, trace it: the first query is posted by startPollQueryOrder,
                // five false answers raise pollCount to 5 with a re-post each time, and the sixth
                // false answer resets the count and shows the timeout toast. That makes six
                // queries at about one-second spacing.
                if (pollCount < POLL_MAX_COUNT) {
                    pollCount++
                    bannerHandler.postDelayed(pollRunnable, POLL_INTERVAL)
                } else {
                    pollCount = 0
                    ToastUtil.showMessage("支付结果确认超时，请稍后查看")
                }
            }
        }
        viewModel.submitFeedbackResult.observe(viewLifecycleOwner) { }
    }

    override fun initData() {
        super.initData()
        // 首页推荐
        homeRemmendAdapter = HomeRemmendAdapter(mContext, object :
            HomeRemmendAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, dataBean: SpecialPayGameData?) {
                openGame(dataBean?.startUrl, dataBean?.id?.toString())
            }

            override fun onItemUnlockClick(position: Int, dataBean: SpecialPayGameData?) {
                showSectionCoverRewardAd {
                    // Runs only after the reward has arrived. Group 0 of the grid maps to "love"
                    // and every other group maps to "horror", and a null group index sends no
                    // request.
                    homeRemmendAdapter?.getGroupIndexOfPosition(position)?.let { groupIndex ->
                        val sourceType = if (groupIndex == 0) "love" else "horror"
                        viewModel.getTopRankUnlock(sourceType, AdIdGenerator.generateIdForAdGroupId())
                    }
                }
            }
        })
        // 首页游戏列表
        sectionAdapter = HomeSectionAdapter(
            initialItems = emptyList(),
            adsViewModel = adsViewModel,
            isVip = App.memberStatus != 0,
            onItemClick = { item ->
                openGame(item.game?.startUrl, item.game?.id?.toString())
            },
            onCoverClick = { _, onReward ->
                showSectionCoverRewardAd(onReward)
            }
        )
        // The section list uses a linear layout; the grid layout below applies only to the
        // recommended list inside the header.
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Inflated with the list as parent but not attached, so it enters the list only through
        // setHeaderView.
        headerBinding = ItemHomeHeaderBinding.inflate(layoutInflater, binding.recyclerView, false)
        // The non-null assertions rely on the inflate just above. The view is removed only in
        // onDestroyView.
        sectionAdapter?.setHeaderView(headerBinding!!.root)
        val gridLayoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
        headerBinding!!.recommendRecyclerView.layoutManager = gridLayoutManager
        headerBinding!!.recommendRecyclerView.adapter = homeRemmendAdapter
        binding.recyclerView.adapter = sectionAdapter
        //请求首页数据
        viewModel.getHomeIndex(App.instance.packageName)
        //新游戏列表
        viewModel.getNewGameList()
        //获取外包产品
        viewModel.getVestJump()
        //行为记录
        viewModel.behaviorAdd(
            BehaviorTrigger.GAME_SHOW_HOME.value,
            "other",
            "userInto",
            "首页",
            BehaviorTrigger.GAME_SHOW_HOME.desc,
            BehaviorTrigger.GAME_SHOW_HOME.desc,
            "",
            "启动页",
            ""
        )
    }

    override fun initClick() {
        super.initClick()
        binding.search.setOnClickListener {
            viewModel.behaviorAdd(
                BehaviorTrigger.HOME_SEARCH_CLICK.value,
                "other",
                "userClick",
                "首页",
                BehaviorTrigger.HOME_SEARCH_CLICK.desc,
                BehaviorTrigger.HOME_SEARCH_CLICK.desc,
                "",
                "启动页",
                ""
            )
            // Opens search after recording the click behavior.
            requireActivity().startActivity(Intent(requireActivity(), SearchActivity::class.java))
        }
        binding.signIn.setOnClickListener {
            // Turns the membership level into a label for the behavior record: 0 is none, 1 is
            // gold, and any other value, for example 2, is black-gold.
            val memberStatusStr = when (App.memberStatus) {
                0 -> "无"
                1 -> "黄金"
                else -> "黑金"
            }
            viewModel.behaviorAdd(
                BehaviorTrigger.HOME_SIGN_CLICK.value,
                "other",
                "userClick",
                "首页",
                BehaviorTrigger.HOME_SIGN_CLICK.desc,
                BehaviorTrigger.HOME_SIGN_CLICK.desc,
                memberStatusStr,
                "启动页",
                ""
            )
            // The sign-in flow lives in MainActivity. Under any other host activity the click only
            // records the behavior.
            val mainActivity = requireActivity() as? MainActivity ?: return@setOnClickListener
            mainActivity.signInConfig()
        }
        binding.refreshLayout.setOnRefreshListener {
            // Clearing first makes the next setupSections see zero items and replace the list
            // rather than append to it.
            sectionAdapter?.clearData()
            refreshHomeData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            val itemCount = sectionAdapter?.items?.size ?: 0
            // The list stops loading here at 60 items and switches to the class tab instead. For
            // example, 59 items still requests another page, while 60 switches tabs.
            // finishLoadMore is called directly because no response will reach setupSections to
            // end the loading state.
            if (itemCount >= 60) {
                // 切换到分类 tab
                val mainActivity = requireActivity() as? MainActivity
                mainActivity?.switchToClassTab()
                binding.refreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            viewModel.getNewGameList()
        }
        headerBinding?.let { headerBinding ->
            headerBinding.simiMode.setOnClickListener {
                // The unlock flag is read from SharedPreferences on each click, so an unlock
                // stored by the dialog takes effect on the next tap without rebinding.
                val isSimiUnlocked = SpUtil.getBoolean(requireContext(), SpConstants.KEY_HOME_SIMI_UNLOCKED, false)
                if (!isSimiUnlocked) {
                    showUnlockModeDialog(adsViewModel, type = 0,adsNum = 0)
                } else {
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(),
                            SimiActivity::class.java
                        )
                    )
                }
            }
            headerBinding.fuzhuMode.setOnClickListener {
                val isFuzhuUnlocked = SpUtil.getBoolean(requireContext(), SpConstants.KEY_HOME_FUZHU_UNLOCKED, false)
                if (!isFuzhuUnlocked) {
                    showUnlockModeDialog(adsViewModel, type = 1, adsNum = 0)
                } else {
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(),
                            AuxiliaryToolActivity::class.java
                        )
                    )
                }
            }
            headerBinding.fuliMode.setOnClickListener {
                val isFuliUnlocked = SpUtil.getBoolean(requireContext(), SpConstants.KEY_HOME_FULI_UNLOCKED, false)
                // Once unlocked, this button only shows a not-yet-open toast.
                if (!isFuliUnlocked) {
                    showUnlockModeDialog(adsViewModel, type = 2, adsNum = 0)
                } else {
                    ToastUtil.showMessage("该功能暂未开放，敬请期待～")
                }
            }
            headerBinding.xinyouMode.setOnClickListener {
                // This button skips the unlock check, and its stored watch count is passed to the
                // dialog as adsNum.
                val lookCount = SpUtil.getInt(requireContext(), SpConstants.KEY_HOME_YUYUE_LOOK_COUNT, 0)
                // 第4个按钮不需要判断是否解锁，始终展示看广告弹窗
                showUnlockModeDialog(adsViewModel, type = 3, lookCount)
            }
        }
        binding.getGame.setOnClickListener {
            // The dialog supplies the entered game name, which is sent as feedback.
            showQiuyouxiDialog(adsViewModel) { gameName ->
                viewModel.submitFeedback(gameName)
            }
        }
    }

    private fun refreshHomeData() {
        viewModel.getHomeIndex(App.instance.packageName)
        viewModel.getNewGameList()
        viewModel.getVestJump()
        // The refresh indicator is ended at once, not when the three responses arrive.
        binding.refreshLayout.finishRefresh()
    }

    private fun onClickStartGame() {
        SpUtil.getInt(requireContext(), SpConstants.KEY_HOME_UNLOCK_LOOK_COUNT, 0)
    }

    /**
     * A null data object still calls setupBanner with an empty list, and it clears specialPayData.
     */
    private fun setupHomeData(data: HomeIndexData?) {
        //处理banner数据
        val bannerList = data?.banners ?: emptyList()
        setupBanner(bannerList)
        //处理特惠游戏数据，创建支付订单前先获取是否解锁，如果已解锁就直接跳入到游戏中
        specialPayData = data?.specialPay
        setupTopRanks(data)
    }

    private fun setupTopRanks(data: HomeIndexData?) {
        val topRanks = data?.topRanks ?: emptyList()
        // An empty top-rank list leaves whatever the grid already shows.
        if (topRanks.isNotEmpty()) {
            homeRemmendAdapter?.setData(topRanks)
        }
    }

    /**
     * A non-empty appName is cached and shown. Otherwise the cached name is used, and the default
     * hint is shown only when neither has a name.
     */
    private fun setupVestProduct(vestJumpData: VestJumpData?) {
        val ctx = requireContext()
        if (vestJumpData?.appName.isNullOrEmpty()) {
            val cached = SpUtil.getObject(ctx, SpConstants.KEY_VEST_JUMP_DATA, VestJumpData::class.java)
            if (cached == null || cached.appName.isNullOrEmpty()) {
                bindVestProduct("搜索你喜欢的游戏")
                return
            }
            bindVestProduct(cached.appName)
        } else {
            SpUtil.putObject(ctx, SpConstants.KEY_VEST_JUMP_DATA, vestJumpData)
            bindVestProduct(vestJumpData.appName)
        }
    }

    private fun bindVestProduct(searchName: String?) {
        // 搜索框放置外包产品名称，
        binding.searchText.setText(searchName)
    }

    /**
     * Each delivery builds a fresh BannerAdapter and replaces the page callback. Auto-scroll
     * chains through the callback: every settle to idle, including after an automatic page change,
     * posts the next step.
     */
    private fun setupBanner(banners: List<BannerData>) {
        headerBinding?.let { headerBinding ->
            headerBinding.bannerViewPager?.let { viewPager ->
                bannerAdapter = BannerAdapter(banners) { banner ->
                    onBannerClick(banner)
                }
                viewPager.adapter = bannerAdapter
                viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // One page is kept alive on each side of the visible one.
                viewPager.offscreenPageLimit = 1

                // The callback of an earlier delivery is replaced, not added to.
                bannerPageCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
                // Dragging sets isUserTouching, and returning to idle clears it and restarts the
                // five-second timer whenever there is more than one banner.
                bannerPageCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        when (state) {
                            ViewPager2.SCROLL_STATE_DRAGGING -> {
                                isUserTouching = true
                            }

                            ViewPager2.SCROLL_STATE_IDLE -> {
                                if (isUserTouching) {
                                    isUserTouching = false
                                }
                                // 无论是否用户触摸，banner 多于一条时都启动自动滚动
                                if ((bannerAdapter?.itemCount ?: 0) > 1) {
                                    startBannerAutoScroll()
                                }
                            }
                        }
                    }
                }.also { viewPager.registerOnPageChangeCallback(it) }

                // 启动自动滚动
                if (banners.size > 1) {
                    // Starts the first step. Later steps come from the idle callback above, since
                    // the scroll runnable does not re-post itself.
                    startBannerAutoScroll()
                }
            }
        }
    }

    /**
     * 点击特惠游戏
     */
    private fun onClickDiscountLayout() {
        // An unlocked game opens directly. When unlocked is false or null, the code creates an
        // order, whose result flows into the specialPayOrder observer and the payment flow.
        val specialPayGameData = specialPayData
        if (specialPayGameData == null) {
            ToastUtil.showMessage("暂无该游戏")
            return
        } else if (specialPayGameData.unlocked == true) {
            openGame(
                specialPayGameData.game?.startUrl,
                specialPayGameData.game?.id.toString()
            )
        } else {
            viewModel.createSpecialPayOrder()
        }
    }

    companion object {
        private const val UNLOCK_LOOK_TOTAL = 3
        private const val TEXT_START = "启动"

        /**
         * The delay before each order query, in milliseconds.
         */
        private const val POLL_INTERVAL = 1000L
        /**
         * The number of re-posts allowed after the first query before the timeout toast.
         */
        private const val POLL_MAX_COUNT = 5
        /**
         * The delay, in milliseconds, between automatic banner page changes.
         */
        private const val BANNER_SCROLL_INTERVAL = 5000L
    }

    private fun startPollQueryOrder() {
        // Removing any pending query first keeps a second payment from running two poll chains on
        // the shared handler.
        pollCount = 0
        bannerHandler.removeCallbacks(pollRunnable)
        bannerHandler.postDelayed(pollRunnable, POLL_INTERVAL)
    }

    private fun onBannerClick(banner: BannerData) {
        viewModel.behaviorAdd(
            BehaviorTrigger.GAME_HOME_BANNER_CLICK.value,
            "other",
            "userClick",
            "首页",
            BehaviorTrigger.GAME_HOME_BANNER_CLICK.desc,
            BehaviorTrigger.GAME_HOME_BANNER_CLICK.desc,
            "${banner.id}--${banner.jumpType}",
            "启动页",
            ""
        )
        // Only the two listed jump types act. Any other type records the click and does nothing
        // else.
        when (banner.jumpType) {
            "external_link" -> {
                openExternalBrowser(banner.jumpUrl)
            }

            "third_party_game" -> {
                openGame(banner.gameUrl, banner.gameId.toString())
            }
        }
    }

    private fun openExternalBrowser(url: String?) {
        requireContext().openExternalBrowser(url)
    }

    private fun openGame(url: String?, id: String?) {
        // A null or empty URL shows a coming-soon toast instead of opening GameActivity.
        if (url.isNullOrEmpty()) {
            ToastUtil.showMessage("该游戏即将上线，敬请期待~")
            return
        }
        val activity = requireActivity()
        val intent = Intent(activity, GameActivity::class.java)
        intent.putExtra("game_url", url)
        // The id extra is added only when present, so GameActivity may receive the URL alone.
        if (id != null) {
            intent.putExtra("id", id)
        }
        activity.startActivity(intent)
    }

    /**
     * 展示激励广告，奖励到达后执行 onReward
     */
    private fun showSectionCoverRewardAd(onReward: () -> Unit) {
        // A fresh group id is made for each reward ad shown.
        val groupId = AdIdGenerator.generateIdForAdGroupId()
        val state = object : RewardAdStateDelegate(
            adsViewModel,
            AdTrigger.GAME_HOME_RANK_UNLOCK_REWARD.value,
            groupId,
            true,
            1,
            (requireActivity() as BaseActivity<*, *>).loadingDialog
        ) {
            // Runs after the delegate's own close handling. onReward runs only when the reward
            // arrived, so closing the ad early unlocks nothing.
            override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                super.onAdClose(adEcpmInfo, transId)
                if (isRewardArrived) {
                    onReward()
                }
            }
        }
        // The member flag, any level other than 0, is passed along to the ad manager.
        AdShowManager.showRewardAd(requireActivity(), state, App.memberStatus != 0)
    }

    /**
     * 启动 banner 自动滚动
     */
    private fun startBannerAutoScroll() {
        // Removing the pending step first keeps at most one scroll queued, even when both
        // setupBanner and the idle callback start it.
        stopBannerAutoScroll()
        bannerHandler.postDelayed(bannerScrollRunnable, BANNER_SCROLL_INTERVAL)
    }

    /**
     * 停止 banner 自动滚动
     */
    private fun stopBannerAutoScroll() {
        bannerHandler.removeCallbacks(bannerScrollRunnable)
    }

    private fun setupSections(gameList: List<NewGameData>) {
        // The size is null when the adapter is gone. That case takes the addData branch, which the
        // safe call turns into a no-op.
        val currentSize = sectionAdapter?.items?.size
        if (currentSize == 0) {
            sectionAdapter?.updateData(gameList)
        } else {
            sectionAdapter?.addData(gameList)
        }
        binding.refreshLayout.finishLoadMore()
        // This is called after every page load, so the grid is attached to the outer list again
        // each time.
        homeRemmendAdapter?.attachToParentRecyclerView(binding.recyclerView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both runnables share bannerHandler and touch the view or ViewModel, so they are removed
        // before the references below are cleared.
        stopBannerAutoScroll()
        bannerHandler.removeCallbacks(pollRunnable)
        bannerAdapter = null
        sectionAdapter = null
        headerBinding = null
    }

    /**
     * Runs on the main looper and carries both banner steps and order polls.
     */
    private val bannerHandler = Handler(Looper.getMainLooper())
    private var bannerAdapter: BannerAdapter? = null
    private var bannerPageCallback: ViewPager2.OnPageChangeCallback? = null
    private var isUserTouching = false

    private val bannerScrollRunnable = Runnable {
        headerBinding?.bannerViewPager?.let { viewPager ->
            bannerAdapter?.let { adapter ->
                val itemCount = adapter.itemCount
                if (itemCount > 1) {
                    // The index wraps to the start: with 3 banners on index 2, (2 + 1) % 3 gives
                    // 0. A single banner never moves.
                    val nextIndex = (viewPager.currentItem + 1) % itemCount
                    viewPager.setCurrentItem(nextIndex, true)
                }
            }
        }
    }
}
