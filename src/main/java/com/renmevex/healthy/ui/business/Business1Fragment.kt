/*
 * Lists business entries page by page in a pull-to-refresh list and lets the user mark one entry
 * and delete it after a confirmation dialog. Refresh and load-more set pageNum and ask the
 * presenter for a page. The presenter answers through showManagerList, onEmpty or onError, which
 * stop the spinners and then merge the page or roll pageNum back. businessList is shared with the
 * adapter, so each change to it is followed by setNewData or notifyDataSetChanged. A successful
 * delete starts a new refresh from page one.
 */
package com.renmevex.healthy.ui.business

import android.app.AlertDialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseFragment
import com.renmevex.healthy.util.Constants
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_business1.view.*
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.toast

class Business1Fragment : BaseFragment<BusinessContract.Present>(), BusinessContract.View,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Builds a new presenter and attaches this fragment as its view on every call.
     */
    override fun getMPresenter(): BusinessContract.Present {
        var present = BusinessPresent()
        present.attachView(this)
        return present
    }

    /**
     * The same list instance the adapter was built with, so the adapter reads these items
     * directly.
     */
    private var businessList: MutableList<BusinessInfoBean> = arrayListOf()

    private var adapter: BusinessAdapter? = null

    /**
     * The page last requested. A value of 1 marks a refresh that replaces the whole list.
     */
    private var pageNum = 1

    override fun initAll() {
        requireView().exam_recycle.layoutManager = LinearLayoutManager(mContext)

        adapter = BusinessAdapter(businessList)

        adapter?.bindToRecyclerView(requireView().exam_recycle)
    }

    override fun setListener() {

        requireView().smart_refresh.setOnRefreshListener(this)
        requireView().smart_refresh.setOnLoadMoreListener(this)


        // Only taps on the detail icon reach here, since convert registers that view. The tap
        // opens the detail screen with the entry at that position.
        adapter?.setOnItemChildClickListener { adapter, view, position ->


            when (view.id) {
                R.id.iv_see_detail -> {
                    startActivity<BusinessDetailActivity>("business_info" to businessList[position])
                }
            }

        }

        // Keeps a single selection: every entry is cleared before the tapped one is marked, then
        // the whole list redraws its check icons.
        adapter?.setOnItemClickListener { adapter, view, position ->

            for (business in businessList) {
                business.isCheckState = false
            }
            businessList[position].isCheckState = true

            this@Business1Fragment.adapter?.notifyDataSetChanged()
        }


        requireView().btn_verify.setOnClickListener {

            // A value of -1 means no entry is marked. The loop keeps the id of the first marked
            // entry.
            var id = -1
            for (business in businessList) {
                if (business.isCheckState) {
                    id = business.id
                    break
                }
            }

            if (id == -1) {
                requireActivity().toast("请选择要删除的企业信息")
                return@setOnClickListener
            }




            // Deletion runs only on the positive button, and the presenter reports back through
            // delSuccess.
            AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.app_name))
                .setMessage("确定删除该企业信息？")
                .setPositiveButton("确定") { dialog, which ->
                    mPresenter.delBusiness(id)
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    override fun processLogic() {
        // Starts the first load. autoRefresh ends up in onRefresh, which requests page 1.
        requireView().smart_refresh?.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        mPresenter.getBusinessMangerList(pageNum, Constants.COUNT_PAGE_SIZE)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, after page 1 is shown, pulling up requests page 2. If that page comes back
        // empty, pageNum returns to 1.
        pageNum += 1
        mPresenter.getBusinessMangerList(pageNum, Constants.COUNT_PAGE_SIZE)
    }

    override fun showManagerList(dataBean: BusinessDataBean) {

        requireView().smart_refresh?.finishRefresh()
        requireView().smart_refresh?.finishLoadMore()
        // A page-1 result drops the old items. An empty result shows empty_layout in place of
        // rows.
        if (pageNum == 1) {
            businessList.clear()
            if (dataBean.list != null && dataBean.list.size > 0) {
                businessList.addAll(dataBean.list)
                adapter?.setNewData(businessList)
            } else {
                adapter?.setNewData(businessList)
                adapter?.setEmptyView(R.layout.empty_layout)
            }
        } else {
            if (dataBean.list != null && dataBean.list.size > 0) {
                businessList.addAll(dataBean.list)
                adapter?.setNewData(businessList)
            } else {
                // No more rows came back, so undo the increment and let the next load-more ask for
                // the same page again.
                pageNum -= 1
            }
        }
    }

    override fun delSuccess() {
        requireView().smart_refresh?.autoRefresh()
    }

    override fun getContext(): Context? = mContext

    /**
     * Stops both spinners because either a refresh or a load-more may be in flight, then steps
     * pageNum back by one.
     */
    override fun onEmpty() {
        requireView().smart_refresh?.finishRefresh()
        requireView().smart_refresh?.finishLoadMore()
        pageNum -= 1
    }

    override fun onError() {
        requireView().smart_refresh?.finishRefresh()
        requireView().smart_refresh?.finishLoadMore()
        pageNum -= 1
    }

    override fun getLayoutRes() = R.layout.fragment_business1
}
