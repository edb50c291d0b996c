/*
 * Shows the user's play history as a paged list that grows only by load-more, and opens
 * GameActivity for a tapped entry. initData and loadMore both request page nextPage, and the
 * isLoading flag keeps a second request from starting while one is still pending. The
 * playHistoryResult observer clears the flag, replaces or appends the rows, and advances nextPage.
 * errorState only clears the flag, so the same page is asked for again on the next load-more.
 * Tapping an entry that has a gamePhrase asks the view model for game details, and
 * gameDetailResult turns those details into extras for GameActivity.
 */
package com.garnolio.fj.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.common.views.SpacesItemDecoration
import com.garnolio.fj.data.model.remote.home.PlayHistoryData
import com.garnolio.fj.databinding.ActivityRecordBinding
import com.garnolio.fj.ui.adapter.RecordAdapter
import com.garnolio.fj.viewmodel.mine.MineViewModel
import java.io.Serializable

class RecordActivity : BaseActivity<ActivityRecordBinding, MineViewModel>() {

    private val TAG = "VipCenterActivity"

    private val recordAdapter by lazy {
        RecordAdapter(this)
    }

    override fun getViewBinding() = ActivityRecordBinding.inflate(layoutInflater)
    override fun getViewModelClass() = MineViewModel::class.java

    private var isLoading = false

    private var nextPage: Int = 1

    companion object {
        private const val DEFAULT_PAGE_SIZE = 10
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.playHistoryResult.observe(this) { data ->
            LogUtil.d(TAG, "playHistoryResult: $data")

            // 加载结束，恢复状态
            isLoading = false
            binding.refreshLayout.finishLoadMore()

            // 处理数据
            val newData = data ?: emptyList()
            // The first response arrives while nextPage is 1, so it replaces the list. nextPage
            // then becomes 2, and every later response is appended.
            if (nextPage <= 1) {
                recordAdapter.setData(newData.toMutableList())
            } else {
                recordAdapter.appendData(newData.toMutableList())
            }
            // Advanced after every successful response, including an empty one. The error observer
            // never touches it, so a failed page is requested again.
            nextPage++

            val hasMore = data?.size == DEFAULT_PAGE_SIZE
            binding.refreshLayout.setEnableLoadMore(hasMore)
            binding.refreshLayout.setNoMoreData(!hasMore) // 每次更新后设置状态
        }

        viewModel.errorState.observe(this) {
            // 加载失败，恢复状态
            isLoading = false
            binding.refreshLayout.finishLoadMore()
        }

        viewModel.gameDetailResult.observe(this) {
            // If the result is null, both values are null and match no branch below. No extras are
            // added, but GameActivity is still started.
            val pairs = arrayOf<Pair<String, Any?>>(
                "game_url" to it?.startUrl,
                "id" to it?.id
            )
            val intent = Intent(this, GameActivity::class.java)
            // 按值的类型放入 Intent 附加数据
            for ((key, value) in pairs) {
                // A value whose type is not listed here is skipped, and nothing is reported.
                when (value) {
                    is String -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Bundle -> intent.putExtra(key, value)
                    is Serializable -> intent.putExtra(key, value)
                }
            }
            startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        setupWindowInsetsForTopBar()
        setupRecyclerView()
        // The first request sets isLoading too, so a load-more fired before it returns does not
        // ask for page 1 a second time.
        isLoading = true
        viewModel.getPlayHistory(nextPage, DEFAULT_PAGE_SIZE)
    }

    private fun setupRecyclerView() {

        // 设置RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(0, 12))
        binding.recyclerView.adapter = recordAdapter

        // 设置刷新监听
        binding.refreshLayout.setEnableRefresh(false) // 禁用刷新
        binding.refreshLayout.setEnableLoadMore(true)  // 启用加载更多

        // 加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        // 设置适配器点击事件
        recordAdapter.setOnItemClickListener(object : RecordAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, dataBean: PlayHistoryData) {
                // An entry with a null or empty gamePhrase only shows a toast, and no detail
                // request is sent.
                if(dataBean.gamePhrase.isNullOrEmpty()){
                    ToastUtil.showMessage("该游戏即将上线，敬请期待~")
                }else{
                    viewModel.gameDetail(dataBean.id)
                }

            }
        })
    }

    // 加载更多数据
    private fun loadMore() {
        // Drops the call while a page request is still pending. The flag is cleared by either the
        // result observer or the error observer.
        if (isLoading) return
        isLoading = true
        viewModel.getPlayHistory(nextPage, DEFAULT_PAGE_SIZE)
    }

    override fun initClick() {
        super.initClick()
        binding.ivBack.setOnClickListener {
            finish()
        }
    }


}
