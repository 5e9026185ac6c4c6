/*
 * Shows a paged, pull-to-refresh list of examination entries that the user can check one by one or
 * all at once. Refresh and load-more gestures on smart_refresh call the presenter with pageNum and
 * a fixed page size. The presenter answers through showManagerList, onEmpty or onError, which stop
 * the indicators and keep pageNum in step. The fragment and adapter share examinationList, so the
 * isState flags set here are what the adapter draws after notifyDataSetChanged. setListener needs
 * the adapter built in initAll, or its item listeners are silently skipped.
 */
package com.renmevex.healthy.ui.examination

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseFragment
import com.renmevex.healthy.util.Constants
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_examination.*

import org.jetbrains.anko.support.v4.startActivity

/**
 * Bundle key that newInstance writes the type under and initAll reads it back from.
 */
private const val EXAMINATION_TYPE = "TYPE"

class ExaminationFragment : BaseFragment<ExaminationContract.Present>(), ExaminationContract.View, OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var mType = 0
    private var adapter: ExaminationAdapter?=null
    /**
     * Owned by the fragment and passed by reference to the adapter. Each loaded page is appended
     * here, and each item's isState holds its check state.
     */
    private var examinationList: MutableList<ExaminationBean> = ArrayList()
    /**
     * One-based index of the last requested page. Refresh resets it to 1, load-more raises it
     * before requesting, and an empty or failed reply steps it back by one.
     */
    private var pageNum = 1
    private var isCheckAll = false

    companion object {
        @JvmStatic
        fun newInstance(param1: Int) =
            ExaminationFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXAMINATION_TYPE, param1)
                }
            }
    }

    /**
     * Attaches this view so the presenter's replies reach showManagerList and onError.
     */
    override fun getMPresenter(): ExaminationContract.Present {
        var present = ExaminationPresent()
        present.attachView(this)
        return present
    }

    override fun initAll() {
        arguments?.let {
            mType = it.getInt(EXAMINATION_TYPE)
        }

        exam_recycle.layoutManager =  LinearLayoutManager(mContext)
        adapter = ExaminationAdapter(examinationList)
        adapter?.bindToRecyclerView(exam_recycle)
    }

    override fun setListener() {
        smart_refresh.setOnRefreshListener(this)
        smart_refresh.setOnLoadMoreListener(this)
        // Flips isCheckAll and writes that state into every item, then redraws the list. The label
        // shows what the next press will do.
        btn_check_all.setOnClickListener {
            isCheckAll = !isCheckAll
            if (isCheckAll){
                btn_check_all.text = "取消全选"
                for (data in examinationList){
                    data.isState = true
                }
            }else{
                btn_check_all.text = "全选"
                for (data in examinationList){
                    data.isState = false
                }
            }
            adapter?.notifyDataSetChanged()
        }
        btn_verify.setOnClickListener {
        }

        // Position indexes examinationList directly because it is the adapter's own data, so the
        // tapped entry is passed under "manager_info".
        adapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.iv_see_detail ->{
                    startActivity<ExaminationDetailActivity>("manager_info" to examinationList[position])
                }
            }
        })

        // Flips the tapped row, then counts checked rows to decide the select-all state. For
        // example, with 3 rows of which 2 are checked, checking the third gives 3 == 3, so
        // isCheckAll becomes true and the label switches.
        adapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, view, position ->
            examinationList[position].isState = examinationList[position].isState == false

            var checkManSize = 0
            for (data in examinationList){
                if (data.isState){
                    checkManSize++
                }
            }
            isCheckAll = checkManSize == examinationList.size
            if (isCheckAll){
                btn_check_all.text = "取消全选"
            }else{
                btn_check_all.text =  "全选"
            }
            adapter?.notifyDataSetChanged()

        })

    }


    override fun processLogic() {
        // Starts the refresh gesture in code, so the first page is loaded through onRefresh.
        smart_refresh?.autoRefresh()
    }



    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        mPresenter.getExaminationMangerList(pageNum,Constants.COUNT_PAGE_SIZE)
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so the presenter asks for the next page; after page 2, the
        // next pull-up requests page 3.
        pageNum++
        mPresenter.getExaminationMangerList(pageNum,Constants.COUNT_PAGE_SIZE)
    }

    override fun showManagerList(dataBean: ExaminationDataBean) {
        // Both indicators are stopped because the reply does not say which gesture started the
        // request.
        smart_refresh?.finishRefresh()
        smart_refresh?.finishLoadMore()
        // Page 1 replaces the list. An empty first page leaves the list cleared and shows
        // empty_layout.
        if (pageNum == 1){
            examinationList.clear()
            if (dataBean.list != null && dataBean.list.size > 0){
                examinationList.addAll(dataBean.list)
                adapter?.setNewData(examinationList)
            }else{
                adapter?.setNewData(examinationList)
                adapter?.setEmptyView(R.layout.empty_layout)
            }
        }else{
            if (dataBean.list != null && dataBean.list.size > 0){
                examinationList.addAll(dataBean.list)
                adapter?.setNewData(examinationList)
            }else{
                // A later page with no rows undoes the raise from onLoadMore, so the next pull-up
                // asks for the same page again.
                pageNum--
            }
        }

    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Same handling as an empty later page: stop both indicators and step pageNum back by one.
     */
    override fun onEmpty() {
        smart_refresh?.finishRefresh()
        smart_refresh?.finishLoadMore()
        pageNum--
    }

    override fun onError() {
        smart_refresh?.finishRefresh()
        smart_refresh?.finishLoadMore()
        pageNum--
    }


    override fun getLayoutRes(): Int  = R.layout.fragment_examination


}
