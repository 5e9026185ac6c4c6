/*
 * Shows one type of health manager entries as a paged list that supports pull-to-refresh and
 * load-more. initAll reads and remaps the type argument and binds the adapter to the shared list,
 * setListener wires the refresh and click handlers, and processLogic starts the first load. Each
 * request goes through the presenter, whose result comes back to showManagerList, onEmpty or
 * onError. pageNum is the shared state: it is reset on refresh, raised on load-more, and stepped
 * back when a page brings nothing or fails.
 */
@file:JvmName("HealthFragmentKt")

package com.renmevex.healthy.ui.health

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseFragment
import com.renmevex.healthy.util.Constants
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_health.*

import org.jetbrains.anko.support.v4.startActivity

/**
 * The argument key that newInstance writes and initAll reads.
 */
private const val HEALTH_TYPE = "health_type"

/**
 * Use the [HealthFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class HealthFragment : BaseFragment<HealthContract.Present>(),HealthContract.View,
    OnRefreshListener,OnLoadMoreListener {

    /**
     * The adapter's backing list, kept between pages: the first page clears it and later pages
     * append to it.
     */
    private val healManagerList = mutableListOf<HealthManagerBean>()
    private var adapter: HealthManagerAdapter ?= null
    /**
     * After initAll this holds the remapped request type, not the raw argument.
     */
    private var healthType: Int = 0

    /**
     * The 1-based page that the latest request asked for; showManagerList reads it to choose
     * between replacing and appending.
     */
    private var pageNum = 1

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param type health type
         * @return A new instance of fragment HealthFragment.
         */
        @JvmStatic
        fun newInstance(type: Int) =
            HealthFragment().apply {
                arguments = Bundle().apply {
                    putInt(HEALTH_TYPE, type)
                }
            }
    }

    /**
     * The presenter gets this fragment as its view, so its results arrive through showManagerList,
     * onEmpty and onError.
     */
    override fun getMPresenter(): HealthContract.Present {
        return HealthPresent().apply {
            this.attachView(this@HealthFragment)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_health
    }

    override fun initAll() {
        arguments?.let {
            healthType = it.getInt(HEALTH_TYPE, 0)
        }
        // Map the argument type to the type the list request expects
        when(healthType) {
            // For example, newInstance(1) stores 1, which is sent as 0. Any value outside 0 to 2
            // passes through unchanged.
            0 -> healthType = 3
            1 -> healthType = 0
            2 -> healthType = 1
        }
        heal_manager_recycle.layoutManager = LinearLayoutManager(mContext)
        adapter = HealthManagerAdapter(healManagerList)
        adapter?.bindToRecyclerView(heal_manager_recycle)
    }

    override fun setListener() {
        refresh_view.setOnRefreshListener(this)
        refresh_view.setOnLoadMoreListener(this)
        // Opens the detail screen with the tapped entry under the key "health_manager".
        adapter?.setOnItemClickListener { _, _, position ->
            startActivity<HealthDetailActivity>("health_manager" to adapter?.data?.get(position))
        }
    }

    override fun processLogic() {
        // This goes through onRefresh, so the first load takes the same path as a pull-down.
        refresh_view?.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes showManagerList replace the list instead of appending.
        pageNum=1
        mPresenter.getHealthManagerList(pageNum,Constants.COUNT_PAGE_SIZE,"","",healthType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, after page 2 the next request asks for page 3; if page 3 comes back empty,
        // pageNum returns to 2 and the next load-more asks for page 3 again.
        pageNum++
        mPresenter.getHealthManagerList(pageNum,Constants.COUNT_PAGE_SIZE,"","",healthType)

    }

    override fun getContext(): Context {
        return mContext
    }

    override fun showManagerList(healthData: HealthDataBean) {
        // Both finish calls are made because one response can answer either a refresh or a
        // load-more.
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        if (pageNum == 1){
            healManagerList.clear()
            if (healthData.list != null && healthData.list.size > 0) {
                healManagerList.addAll(healthData.list)
                adapter?.setNewData(healManagerList)
            } else {
                adapter?.setNewData(healManagerList)
                adapter?.setEmptyView(R.layout.empty_layout)
            }
        } else {
            if (healthData.list != null && healthData.list.size > 0) {
                healManagerList.addAll(healthData.list)
                adapter?.setNewData(healManagerList)
            } else {
                --pageNum
            }
        }
    }

    override fun onEmpty() {
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        --pageNum
    }

    override fun onError() {
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        --pageNum
    }
}
