/*
 * Runs the membership purchase screen: it loads two tiers of packages and the payment methods
 * through PayViewModel, shows the current tab's packages in a horizontal list, and shows the
 * selected package's benefits in a grid. Tapping the open button creates an order for the selected
 * package and payment type. The order result then either starts an Alipay PayTask on a worker
 * thread or opens the payment URL in a browser. Both routes end in queryOrderResult, whose status
 * updates App.memberStatus and sends a behavior report. orderId, selectedPackage and payFail carry
 * state from order creation to these later callbacks.
 */
package com.garnolio.fj.ui.activity

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.garnolio.fj.App
import com.garnolio.fj.R
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.common.utils.mainHandler
import com.garnolio.fj.common.views.SpacesItemDecoration
import com.garnolio.fj.data.model.BehaviorTrigger
import com.garnolio.fj.data.model.remote.pay.PayPackageData
import com.garnolio.fj.databinding.ActivityVipCenterBinding
import com.garnolio.fj.ui.adapter.VipPackageAdapter
import com.garnolio.fj.ui.adapter.VipPayMethodAdapter
import com.garnolio.fj.ui.adapter.VipRightAdapter
import com.garnolio.fj.ui.dialog.TipDialog
import com.garnolio.fj.viewmodel.pay.PayViewModel

/**
 * The type arguments bind the view binding to ActivityVipCenterBinding and viewModel to
 * PayViewModel, which the two overrides below supply.
 */
class VipCenterActivity : BaseActivity<ActivityVipCenterBinding, PayViewModel>() {
    private val TAG = "VipCenterActivity"
    /**
     * Set when an order result arrives and reused by the Alipay result handler, onActivityResult
     * and both behavior reports; stays empty until the first order.
     */
    private var orderId: String = ""
    /**
     * Written on the worker thread from PayTask and read on the main thread by payResultRunnable,
     * which is posted only after the write.
     */
    private var payInfo: MutableMap<String, String>? = null
    /**
     * Reason text for the failure report; it stays empty unless payResultRunnable saw a status
     * other than "9000".
     */
    private var payFail = ""
    /**
     * Set in createPayOrder, so reports sent after order creation carry this package's id and
     * price.
     */
    private var selectedPackage: PayPackageData? = null
    private lateinit var packageAdapter: VipPackageAdapter
    private lateinit var rightAdapter: VipRightAdapter
    private lateinit var payMethodAdapter: VipPayMethodAdapter

    // 两个 tab 各自一份套餐（带各自的 interests）；按当前 tab 展示、取选中套餐。
    private val goldPackages = mutableListOf<PayPackageData>()
    private val blackGoldPackages = mutableListOf<PayPackageData>()
    /**
     * Copy of whichever tier list is shown; indexes from packageAdapter.getSelectedIndex() are
     * looked up here, so it must match the adapter's data.
     */
    private val currentPackages = mutableListOf<PayPackageData>()
    /**
     * Starts true, matching the first selectTab(binding.tabGold) call in initData.
     */
    private var currentIsGold = true

    override fun getViewBinding(): ActivityVipCenterBinding {
        return ActivityVipCenterBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<PayViewModel> {
        return PayViewModel::class.java
    }

    /**
     * 把套餐的 interests 渲染成权益网格，标题为空的权益不展示。
     */
    private fun refreshRights(packageData: PayPackageData?) {
        // selectTab runs from initData before rightAdapter is created, so the early return skips
        // that call.
        if (!::rightAdapter.isInitialized) return
        val duration = packageData?.duration ?: ""
        val dayDuration = packageData?.dayDuration ?: ""
        // A null package or null interests give an empty grid, and a missing icon becomes an empty
        // string.
        val rights = packageData?.interests
            ?.mapNotNull { interest ->
                val text = resolveInterestTitle(interest.id, interest.name, duration, dayDuration)
                if (!text.isNullOrEmpty()) {
                    VipRightAdapter.VipRight(iconUrl = interest.icon ?: "", title = text)
                } else {
                    null
                }
            } ?: emptyList()
        rightAdapter.setData(rights.toMutableList())
    }

    /**
     * Only ids "18" and "19" get built text, from the package's duration or dayDuration; for
     * example, duration "3" yields "立送3小时". With a null package these values are "", so the text
     * shows with no number. Other ids fall back to name, which may be null and is then dropped by
     * refreshRights.
     */
    private fun resolveInterestTitle(id: String?, name: String?, duration: String, dayDuration: String): String? {
        return when (id) {
            "18" -> "立送${duration}小时"
            "19" -> "签到${dayDuration}分钟"
            else -> name  // 其他 id 用后端提供的 name
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.payPackagesResult.observe(this) { data ->
            goldPackages.clear()
            goldPackages.addAll(data.goldList ?: emptyList())
            blackGoldPackages.clear()
            blackGoldPackages.addAll(data.blackGoldList ?: emptyList())
            refreshPackageList()
            // After a reload the rights grid shows the first package of the current tab, which
            // the adapter selects again.
            refreshRights(currentPackages.getOrNull(0))
        }
        viewModel.payMethodsResult.observe(this) { methods ->
            if (::payMethodAdapter.isInitialized) {
                payMethodAdapter.setData(methods!!.toMutableList())
            }
        }
        viewModel.errorState.observe(this) { msg ->
            Log.e(TAG, "加载充值套餐失败: $msg")
        }
        // 创建订单成功，调起支付
        viewModel.payOrderResult.observe(this) { orderData ->
            loadingDialog.dismiss()
            orderId=orderData.orderId ?: ""
            // Only "ali" and "wechat" are handled; any other payType does nothing after the
            // loading dialog is closed.
            when (orderData.payType) {
                "ali" -> {
                    // PayTask.payV2 blocks until the Alipay flow returns, so it runs off the main
                    // thread, and its result is handed back through mainHandler so that UI work
                    // stays on the main thread.
                    Thread {
                        payInfo = PayTask(this).payV2(orderData.paymentUrl, true)
                        mainHandler.postDelayed(payResultRunnable, 0)
                    }.start()
                }
                "wechat" -> toWeb(orderData.paymentUrl ?: "")
            }
        }
        // Fed by queryOrderResult, which runs after an Alipay success and again when the browser
        // flow returns in onActivityResult.
        viewModel.payOrderResultStatus.observe(this) { zjStatus ->
            if (zjStatus) {
                ToastUtil.showMessage("支付成功")
                // 支付成功后立即更新本地会员状态
                // currentIsGold=true→黄金(1)，false→黑金(2)
                App.memberStatus = if (currentIsGold) 1 else 2

                // The detail joins order id, price and tier; for example, order "A1" at price 30
                // on the gold tab gives "A1--30--黄金".
                reportBehavior(
                    BehaviorTrigger.VIP_PAY_SUCCESS,"other",orderId+"--"+selectedPackage?.price+"--"+ if(currentIsGold) "黄金" else "黑金"
                )
            } else {
                ToastUtil.showMessage("支付未完成，请稍后在会员中心查看")

                // payFail stays empty if no Alipay result set it, as on the browser route.
                reportBehavior(
                    BehaviorTrigger.VIP_PAY_FAIL,"other",orderId+"--"+payFail
                )
            }
        }

    }

    override fun initData() {
        super.initData()
        setupWindowInsetsForTopBar()

        // Runs before the adapters exist, so refreshPackageList and refreshRights return early
        // here; the list is filled once packages load.
        selectTab(binding.tabGold)
        binding.tabGold.setOnClickListener { selectTab(binding.tabGold) }
        binding.tabBlackGold.setOnClickListener { selectTab(binding.tabBlackGold) }

        binding.ivBack.setOnClickListener { finish() }

        packageAdapter = VipPackageAdapter(this)
        packageAdapter.setData(mutableListOf())
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = packageAdapter
        packageAdapter.setOnItemClickListener(object : VipPackageAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, data: PayPackageData) {
                refreshRights(data)
            }
        })

        viewModel.getPayPackages()

        rightAdapter = VipRightAdapter(this)
        rightAdapter.setData(mutableListOf())
        val spacing = 20
        val spacingTop = 40
        // Benefits are laid out four per row.
        binding.recyclerViewRights.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerViewRights.adapter = rightAdapter
        binding.recyclerViewRights.addItemDecoration(
            SpacesItemDecoration(spacingTop, spacing)
        )

        payMethodAdapter = VipPayMethodAdapter(this)
        payMethodAdapter.setData(mutableListOf())
        binding.payRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.payRecyclerView.adapter = payMethodAdapter
        viewModel.getPayMethods()

    }

    private fun selectTab(selectedTab: LinearLayout) {
        // Any view other than tabGold counts as the black-gold tab.
        val gold = selectedTab == binding.tabGold
        currentIsGold = gold
        binding.tabGold.isSelected = gold
        binding.tabBlackGold.isSelected = !gold
        binding.tvTabGold.typeface = if(gold) ResourcesCompat.getFont(this,R.font.sourcehansanscn_bold) else ResourcesCompat.getFont(this,R.font.sourcehansanscn_regular)
        binding.tvTabBlackGold.typeface = if(gold) ResourcesCompat.getFont(this,R.font.sourcehansanscn_regular) else ResourcesCompat.getFont(this,R.font.sourcehansanscn_bold)
        binding.ivVipTxt.setImageResource(if (gold) R.drawable.ic_vip_center_txt else R.drawable.ic_vip_center_txt2)
        // 切 tab：套餐列表整体替换为当前 tab 的套餐
        refreshPackageList()
        // 权益说明标题显示当前 tab
        binding.tvRightsDesc.text = if (gold) "黄金会员权益说明" else "黑金会员权益说明"
        // 权益网格按当前选中套餐重渲
        if (::packageAdapter.isInitialized) {
            // refreshPackageList has just reset the adapter's selection to the tab's first package.
            refreshRights(currentPackages.getOrNull(packageAdapter.getSelectedIndex()))
        }
    }

    /**
     * 按当前 tab 把对应套餐填充进横向列表。
     */
    private fun refreshPackageList() {
        // The loaded tier lists are kept even when this returns early, so a later call still shows
        // them.
        if (!::packageAdapter.isInitialized) return
        currentPackages.clear()
        currentPackages.addAll(if (currentIsGold) goldPackages else blackGoldPackages)
        // The adapter gets its own copy, so a later clear of currentPackages does not empty the
        // adapter's list.
        packageAdapter.setData(currentPackages.toMutableList())
        packageAdapter.notifyDataSetChanged()
    }

    override fun initClick() {
        super.initClick()
        binding.tvOpenVip.setOnClickListener {
            // A gold member is blocked only on the gold tab and may still buy black-gold, while
            // status 2 blocks both tabs.
            if(App.memberStatus==1 &&currentIsGold){
                ToastUtil.showMessage("您已是黄金会员")
                return@setOnClickListener
            }
            if(App.memberStatus==2){
                ToastUtil.showMessage("您已是黑金会员")
                return@setOnClickListener
            }
            val position = packageAdapter.getSelectedIndex()
            // getOrNull turns an out-of-range selection, such as one on an empty tab, into the
            // "please choose" toast.
            val pkg = currentPackages.getOrNull(position)
            if (pkg == null) {
                ToastUtil.showMessage("请选择会员套餐")
                return@setOnClickListener
            }
            loadingDialog.show()
            // With no selected method, the order is created with an empty payType.
            val payType = payMethodAdapter.getSelectedAccountType() ?: ""
                createPayOrder(pkg,payType)
            // Runs after createPayOrder has just set selectedPackage, so the report describes this
            // click's package.
            reportBehavior(
                BehaviorTrigger.VIP_OPEN_CLICK,"userClick",selectedPackage?.id.toString()+"--"+selectedPackage?.price.toString()+"--"+if(currentIsGold) "黄金" else "黑金"
            )
        }
    }

    private fun createPayOrder(packageData: PayPackageData,payCode:String){
        LogUtil.e("createPayOrder","packageData: "+payCode)
        selectedPackage=packageData
        // The created order comes back later on payOrderResult, which starts the payment.
        viewModel.createOrder(packageData.id,packageData.price,payCode)
    }

    private val payResultRunnable = Runnable {
        ToastUtil.showMessage( payInfo?.get("memo"))
        // Only "9000" is treated as success, and the order is then confirmed with the server;
        // "6001" and any other status only set payFail.
        when (payInfo?.get("resultStatus")) {
            "9000" -> {
                // 支付成功，查询订单状态以最终确认支付结果
                viewModel.queryOrderResult(orderId)
                showPaySuccessDialog()
                ToastUtil.showMessage("支付成功。。。")
            }
            "6001" -> {
                payFail = "用户取消"
            }
            else -> {
                payFail = "未知"
            }
        }
    }

    private fun reportBehavior(trigger: BehaviorTrigger, behaviorType: String, contentDetail: String) {
        // Every report uses the same fixed category strings; only the trigger, behavior type and
        // detail vary, and trigger.desc fills two of the arguments.
        viewModel.behaviorAdd(
            trigger.value,
            "other",
            behaviorType,
            "分类",
            trigger.desc,
            trigger.desc,
            contentDetail,
            "启动页",
            ""
        )
    }

    //自定义支付成功弹窗
    private fun showPaySuccessDialog(){
        // Shown on Alipay success before the order query confirms it; sure closes the dialog,
        // while close does nothing.
        val tipDialog=TipDialog(this,"支付成功","会员开通成功")
        tipDialog.tipListener = object : TipDialog.TipListener{
            override fun sure() {
                tipDialog.dismiss()
            }

            override fun close() {

            }

        }
        tipDialog.show()
    }

    val REQUEST_CODE: Int = 99

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a return from toWeb's browser launch uses this code; the query's result reaches
        // payOrderResultStatus.
        if (requestCode == REQUEST_CODE) {
            viewModel.queryOrderResult(orderId)

        }
    }

    private fun toWeb(payUrl: String) {
        // The URL comes from the order result, and a null one arrives here as "".
        val uri: Uri = Uri.parse(payUrl)
        val it = Intent(Intent.ACTION_VIEW, uri)
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivityForResult(it, REQUEST_CODE)
    }
}
