/*
 * Shows a paged, pull-to-refresh list of health manager records of one type, with the type chosen
 * through newInstance, and opens HealthDetailActivity for a tapped record. The first load and each
 * refresh request page 1, while load-more increments pageNum before requesting. Results arrive
 * through showManagerList, onEmpty or onError, and each of these finishes both the refresh and
 * load-more indicators. pageNum is the shared state: page 1 replaces the list and later pages
 * append, while empty or failed loads step pageNum back so the next load-more asks for the same
 * page again.
 */
package com.renmevex.healthy.ui.health

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseFragment
import com.renmevex.healthy.util.Constants
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_health.*

import org.jetbrains.anko.support.v4.startActivity

private const val HEALTH_TYPE = "health_type"

class HealthEndFragment : BaseFragment<HealthContract.Present>(),
    HealthContract.View, OnRefreshListener, OnLoadMoreListener {
    /**
     * processLogic sets this to 1 before its request.
     */
    private var pageNum = 2
    /**
     * A single backing list is reused across pages, and the adapter is handed this same list each
     * time.
     */
    private val healManagerList = ArrayList<HealthManagerBean>()
    private  var adapter: HealthManager2Adapter? = null
    private var healthType: Int = 0

    /**
     * Builds a new HealthPresent and attaches this fragment as its view.
     */
    override fun getMPresenter(): HealthContract.Present {
        val present = HealthPresent()
        present.attachView(this)
        return present
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_health
    }

    override fun initAll() {
        // Missing arguments fall back to type 0.
        healthType = arguments?.getInt(HEALTH_TYPE) ?: 0
        heal_manager_recycle.layoutManager = LinearLayoutManager(mContext)
        adapter = HealthManager2Adapter(healManagerList)
        adapter?.bindToRecyclerView(heal_manager_recycle)
    }

    /**
     * Rolls back the page number. For example, a load-more that moved pageNum from 2 to 3 returns
     * it to 2, so the next load-more asks for page 3 again.
     */
    override fun onEmpty() {
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        pageNum--
    }

    override fun setListener() {
        refresh_view.setOnRefreshListener(this)
        refresh_view.setOnLoadMoreListener(this)
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // Passes the tapped record under the key HealthDetailActivity reads. The outer
                // adapter is named explicitly because the callback parameter shadows it.
                startActivity<HealthDetailActivity>("health_manager" to this@HealthEndFragment.adapter?.data?.get(position))
            }
        })
    }

    override fun processLogic() {
        pageNum = 1
        mPresenter.getHealthManagerList(pageNum, Constants.COUNT_PAGE_SIZE, "", "", healthType)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        mPresenter.getHealthManagerList(pageNum, Constants.COUNT_PAGE_SIZE, "", "", healthType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        mPresenter.getHealthManagerList(pageNum, Constants.COUNT_PAGE_SIZE, "", "", healthType)
    }

    override fun showManagerList(healthData: HealthDataBean) {
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        // Page 1 is a fresh load, so old rows are dropped. An empty result shows the empty layout
        // instead of a blank list.
        if (pageNum == 1) {
            healManagerList.clear()
            if (healthData.list != null && healthData.list!!.size > 0) {//如果有数据
                healManagerList.addAll(healthData.list!!)
                adapter?.setNewData(healManagerList)
            }else{
                adapter?.setNewData(healManagerList)
                adapter?.setEmptyView(R.layout.empty_layout)
            }
        } else {
            // Later pages append to the rows already held, then hand the whole list back to the
            // adapter.
            if (healthData.list != null && healthData.list!!.size > 0) {//如果有数据
                healManagerList.addAll(healthData.list!!)
                adapter?.setNewData(healManagerList)
            } else {
                // An empty later page undoes the increment made in onLoadMore.
                pageNum--
            }
        }
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Uses the same rollback as onEmpty, so a failed load-more requests the same page next time.
     */
    override fun onError() {
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        pageNum--
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param type 当前查询类型
         * @return A new instance of fragment HealthEndFragment.
         */
        @JvmStatic
        fun newInstance(type: Int): HealthEndFragment {
            // The type is stored in the arguments under HEALTH_TYPE and read back in initAll.
            val fragment = HealthEndFragment()
            val args = Bundle()
            args.putInt(HEALTH_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
}
