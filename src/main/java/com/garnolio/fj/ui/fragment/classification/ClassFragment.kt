/*
 * Shows game categories as a vertical label list and pages through the games of the selected
 * category, with load-more. A categories result rebuilds the labels, picks a category and calls
 * switchCategory, which resets paging state and requests page 1 through loadGameList. Each page
 * result either replaces or appends the adapter data and advances nextPage. Load-more stays
 * enabled only while fewer items are loaded than the reported total. isLoading is shared by these
 * paths so that only one page request is sent at a time, and errorState clears it; visibility is
 * reported to IntersTimer under the "class" key.
 */
package com.garnolio.fj.ui.fragment.classification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnolio.fj.App
import com.garnolio.fj.ad.IntersTimer
import com.garnolio.fj.common.base.BaseFragment
import com.garnolio.fj.common.extensions.startActivity
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.data.model.BehaviorTrigger
import com.garnolio.fj.databinding.FragmentClassBinding
import com.garnolio.fj.ui.activity.GameActivity
import com.garnolio.fj.ui.activity.SearchActivity
import com.garnolio.fj.ui.adapter.classification.ClassAdapter
import com.garnolio.fj.ui.adapter.classification.ClassLabelAdapter
import com.garnolio.fj.viewmodel.ads.AdsViewModel
import com.garnolio.fj.viewmodel.classification.ClassViewModel

class ClassFragment : BaseFragment<FragmentClassBinding, ClassViewModel>() {

    companion object {
        private const val ARG_CATEGORY_IDS = "arg_category_ids"
        /**
         * Sent as pageSize with every game-list request.
         */
        private const val DEFAULT_PAGE_SIZE = 18

        /**
         * The list is copied into an ArrayList because the Bundle stores ArrayList values; a null
         * list is stored as null and read back in initData.
         */
        fun newInstance(categoryIds: List<String>?): ClassFragment {
            return ClassFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(
                        ARG_CATEGORY_IDS,
                        categoryIds?.let { ArrayList(it) }
                    )
                }
            }
        }
    }

    private var labelAdapter: ClassLabelAdapter? = null
    private var classAdapter: ClassAdapter? = null

    /**
     * Ids requested through the arguments, used only to pick the initial category.
     */
    private var targetCategoryIds: List<String>? = null
    /**
     * The selected category, null until the first categories result arrives; switchCategory
     * compares against it to skip reloads.
     */
    private var categoryId: String? = null
    private var isLoading = false
    /**
     * The page number the next request asks for; it is set from the server's current page, not
     * counted locally.
     */
    private var nextPage = 1
    private var totalCount = 0

    private val adsViewModel: AdsViewModel by lazy { App.adsViewModel }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentClassBinding {
        return FragmentClassBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<ClassViewModel> {
        return ClassViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()
        // Only a successful page advances nextPage, so clearing the guard here lets the next
        // load-more retry the same page.
        viewModel.errorState.observe(viewLifecycleOwner) {
            isLoading = false
            binding.refreshLayout.finishLoadMore()
        }
        viewModel.gameCategoriesResult.observe(viewLifecycleOwner) { data ->
            if (data.isNullOrEmpty()) return@observe

            setupLabels(data.map { category -> category.name.orEmpty() })
            // The first of the requested ids that exists in the returned categories wins, even if
            // a later id appears earlier in the data. If none of them match, the first category is
            // used. A category already shown that is still in the data stays selected (a refresh).
            val targetCategoryId = targetCategoryIds?.firstOrNull { id ->
                data.any { category -> category.categoryId == id }
            }
            val currentCategory = data.firstOrNull { category -> category.categoryId == categoryId }
                ?: data.firstOrNull { category -> category.categoryId == targetCategoryId }
                ?: data.first()

            // 选中目标分类，没有则选中第一个
            currentCategory.name?.let { labelName ->
                val selectedIndex = labelAdapter?.setSelected(labelName) ?: 0
                (binding.labelsView.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(selectedIndex, 0)
            }
            // If a refresh keeps the same category, switchCategory returns early and the game list
            // is not reloaded.
            switchCategory(currentCategory.categoryId)
        }
        viewModel.gameListByCategoryResult.observe(viewLifecycleOwner) { pageData ->
            if (pageData == null) return@observe
            isLoading = false
            binding.refreshLayout.finishLoadMore()
            totalCount = pageData.total
            val records = pageData.records
            // A current page of 1 or less replaces the list, and later pages are appended.
            if (pageData.current <= 1) {
                classAdapter?.updateData(records)
            } else {
                classAdapter?.appendData(records)
            }
            nextPage = pageData.current + 1
            val loadedCount = classAdapter?.dataCount ?: 0
            // Example: with a total of 40 and pages of 18, page 2 leaves 36 loaded (36 < 40), so
            // load-more stays on. Page 3 brings 40, which turns load-more off and shows no more
            // data.
            val hasMore = loadedCount < totalCount
            binding.refreshLayout.setEnableLoadMore(hasMore)
            binding.refreshLayout.setNoMoreData(!hasMore)
        }
    }

    override fun initData() {
        super.initData()
        // Read before the categories request so the observer can match these ids.
        targetCategoryIds = arguments?.getStringArrayList(ARG_CATEGORY_IDS)
        setupRecyclerView()
        viewModel.getGameCategories()
    }

    private fun setupLabels(labels: List<String>) {
        // The layout manager and label adapter are replaced on every categories result, including
        // refreshes.
        binding.labelsView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        labelAdapter = ClassLabelAdapter(labels) { index, label ->
            viewModel.behaviorAdd(
                BehaviorTrigger.CLASS_CHANGE_TAB.value,
                "other",
                "userClick",
                "分类",
                BehaviorTrigger.CLASS_CHANGE_TAB.desc,
                BehaviorTrigger.CLASS_CHANGE_TAB.desc,
                "$label--$index",
                "启动页",
                ""
            )
            // A clicked label is mapped back to a category by name from the latest result; if two
            // categories share a name, the first one wins.
            viewModel.gameCategoriesResult.value
                ?.firstOrNull { category -> category.name == label }
                ?.let { category ->
                    switchCategory(category.categoryId)
                }
        }
        binding.labelsView.adapter = labelAdapter
    }

    override fun initClick() {
        super.initClick()
        binding.ivSearch.setOnClickListener {
            val activity = requireActivity()
            activity.startActivity(Intent(activity, SearchActivity::class.java))
        }
    }

    private fun switchCategory(categoryId: String?) {
        // A null id, or a click on the tab already selected, does nothing.
        if (categoryId == null || categoryId == this.categoryId) return
        this.categoryId = categoryId
        nextPage = 1
        totalCount = 0
        // The guard is cleared so the new category's first page is requested even while an earlier
        // request is still pending.
        isLoading = false
        // The old games are cleared, and load-more stays off until the first page of the new
        // category arrives.
        classAdapter?.updateData(emptyList())
        binding.refreshLayout.setNoMoreData(false)
        binding.refreshLayout.setEnableLoadMore(false)
        loadGameList()
    }

    private fun loadMore() {
        loadGameList()
    }

    private fun loadGameList() {
        // Nothing is requested before a category is selected, and a call made while a request is
        // in flight is dropped.
        val currentCategoryId = categoryId ?: return
        if (isLoading) return
        isLoading = true
        viewModel.getGameListByCategory(
            categoryId = currentCategoryId,
            pageNum = nextPage,
            pageSize = DEFAULT_PAGE_SIZE
        )
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        classAdapter = ClassAdapter(
            emptyList(),
            adsViewModel,
            App.memberStatus != 0,
            onItemClick = { model ->
                val startUrl = model.startUrl
                if (!startUrl.isNullOrEmpty()) {
                    requireActivity().startActivity<GameActivity>(
                        "game_url" to startUrl,
                        "id" to model.id,
                    )
                } else {
                    ToastUtil.showMessage("该游戏即将上线，敬请期待~")
                }
            },
        )
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = classAdapter
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh only fetches the categories again, and the spinner is finished at
            // once rather than when the result arrives.
            viewModel.getGameCategories()
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun onFragmentVisibilityChanged(isVisible: Boolean) {
        super.onFragmentVisibilityChanged(isVisible)
        if (isVisible) {
            // Tells IntersTimer whether the "class" target is on screen.
            IntersTimer.onTargetVisible("class")
        } else {
            IntersTimer.onTargetHidden("class")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is dropped with the view, and the target is also reported hidden when the
        // view is destroyed.
        classAdapter = null
        IntersTimer.onTargetHidden("class")
    }
}
