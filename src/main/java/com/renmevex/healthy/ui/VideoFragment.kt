/*
 * Shows the paged video list with pull-to-refresh and load-more. Refresh resets page and load-more
 * increments it, and both then ask the presenter for that page. The answer comes back through
 * showVideoList, which replaces the list on page 1 and appends on later pages. onError and onEmpty
 * stop the spinners and step page back. page is the only record of the last requested page, so it
 * must move in step with each request.
 */
package com.renmevex.healthy.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 描述：    首页视频列表
 */
class VideoFragment : BaseFragment<CommonContract.Present>(), CommonContract.View,
    OnRefreshListener, OnLoadMoreListener {
    override fun getMPresenter(): CommonContract.Present {
        return CommonPresent().apply { attachView(this@VideoFragment) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_video
    }

    private var page: Int = 1
    private var adapter: VideoAdapter? = null
    /**
     * The adapter is built on this same list, so clearing or appending here and then calling
     * setNewData keeps the two in step.
     */
    private var videoList = mutableListOf<VideoBean>()

    override fun initAll() {
        view!!.findViewById<RecyclerView>(R.id.videoRecycle).layoutManager =
            LinearLayoutManager(mContext)
        adapter = VideoAdapter(videoList)
        adapter?.bindToRecyclerView(view!!.findViewById<RecyclerView>(R.id.videoRecycle))
    }

    override fun setListener() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshView).setOnRefreshListener(this)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshView).setOnLoadMoreListener(this)
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
            }

        })
    }

    override fun processLogic() {
        page = 1
        mPresenter.getVideoList(page)
    }

    override fun showVideoList(videos: MutableList<VideoBean>) {
        // Both spinners are finished whichever gesture started the load, so neither is left
        // running.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishLoadMore()
        // Page 1 always replaces the content, and an empty response clears the list.
        if (page == 1) {
            videoList.clear()
            if (videos.size > 0) {
                videoList.addAll(videos)
            }
            adapter?.setNewData(videoList)
        } else {
            if (videos.size > 0) {
                videoList.addAll(videos)
                adapter?.setNewData(videoList)
            } else {
                // An empty later page is undone. For example, if loading page 3 returns nothing,
                // page goes back to 2, so the next load-more asks for 3 again.
                page--
            }
        }
    }

    override fun showVersionUrl(loadUrl: String) {
    }

    override fun showVideoUrl(videoUrl: String) {
    }

    override fun onError() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishLoadMore()
        // Undoes the increment from onLoadMore, so the failed page is requested again on the next
        // load-more.
        page--
    }

    override fun onEmpty() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishLoadMore()
        page--
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        mPresenter.getVideoList(page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mPresenter.getVideoList(page)
    }

    override fun getContext(): Context? {
        return mContext
    }
}
