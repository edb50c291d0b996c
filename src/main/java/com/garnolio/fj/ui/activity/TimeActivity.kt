/*
 * Shows a paged list of duration detail records with pull-to-refresh and load-more. The refresh
 * and load-more listeners set currentPage and call viewModel.getDurationDetail. Results come back
 * through the durationDetailResult observer, and failures through the errorState observer. Both
 * observers read currentPage when the data arrives, so it must still hold the page that was
 * requested. The first page is requested at the end of setupRefreshLayout.
 */
package com.garnolio.fj.ui.activity

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.views.SpacesItemDecoration
import com.garnolio.fj.databinding.ActivityTimeBinding
import com.garnolio.fj.ui.adapter.TimeAdapter
import com.garnolio.fj.ui.dialog.TimeDetailsDialog
import com.garnolio.fj.viewmodel.MainViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class TimeActivity : BaseActivity<ActivityTimeBinding, MainViewModel>() {

    private val TAG = "TimeActivity"
    private val timeAdapter: TimeAdapter by lazy { TimeAdapter(this) }
    /**
     * 1-based index of the last page requested. The two listeners and both observers all share it.
     */
    private var currentPage = 1
    /**
     * Used both as the request size and as the threshold for deciding whether more pages exist.
     */
    private val pageSize = 10
    
    override fun getViewBinding(): ActivityTimeBinding {
        return ActivityTimeBinding.inflate(layoutInflater)
    }
    
    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.durationDetailResult.observe(this) { detailData ->
            val list = detailData.data?.toMutableList() ?: arrayListOf()
            // Page 1 (the first load or a pull-to-refresh) replaces the list, and later pages are
            // appended. A null data field becomes an empty list: on page 1 it clears the adapter,
            // and on a later page it ends paging.
            if (currentPage == 1) {
                timeAdapter.setData(list)
            } else {
                timeAdapter.addData(list)
            }
            
            // 判断是否有更多数据
            val hasMore = list.size >= pageSize
            binding.refreshLayout.finishRefresh(true)
            // A page shorter than pageSize is taken as the last one; "no more data" stops further
            // load-more requests. Example: 10 items keeps paging open, 7 items ends it.
            if (hasMore) binding.refreshLayout.finishLoadMore() else binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        
        // 观察错误状态
        viewModel.errorState.observe(this) { errorMsg ->
            // A failed load-more gives its page back, so the next load-more asks for it again.
            if (currentPage > 1) currentPage--
            binding.refreshLayout.finishRefresh(false)
            // The observer cannot tell whether a refresh or a load-more failed, so it ends both
            // with a failure result.
            binding.refreshLayout.finishLoadMore(false)
            Log.e(TAG, "加载时长明细失败: $errorMsg")
        }
    }

    override fun initData() {
        super.initData()
        
        // 设置刘海屏安全区域适配
        setupWindowInsetsForTopBar()
        
        // 设置RecyclerView
        setupRecyclerView()
        
        // 设置SmartRefreshLayout
        setupRefreshLayout()
    }
    
    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(0, 12))
        binding.recyclerView.adapter = timeAdapter
    }
    
    private fun setupRefreshLayout() {
        // 设置刷新头部
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        
        // 设置加载更多底部
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        
        // 设置刷新监听器
        binding.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the result observer replace the adapter's data instead of
            // appending to it.
            currentPage = 1
            viewModel.getDurationDetail(currentPage, pageSize)
        }
        
        // 设置加载更多监听器
        binding.refreshLayout.setOnLoadMoreListener {
            // currentPage is advanced before the request and rolled back on error.
            currentPage++
            viewModel.getDurationDetail(currentPage, pageSize)
        }
        
        // 初始加载数据
        viewModel.getDurationDetail(currentPage, pageSize)
    }

    override fun initClick() {
        super.initClick()

        binding.ivBack.setOnClickListener { finish() }
        
        // 明细按钮点击事件
        binding.ivDetails.setOnClickListener { 
            TimeDetailsDialog(this).show()
        }
    }
}
