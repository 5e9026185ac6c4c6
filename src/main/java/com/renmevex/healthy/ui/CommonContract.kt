/*
 * Declares the contract between a screen and its presenter: the presenter issues the video-list,
 * scan-video and version-check requests, and the answers come back through the view's show
 * callbacks.
 */
package com.renmevex.healthy.ui

import com.renmevex.healthy.base.BasePresent
import com.renmevex.healthy.base.BaseView

/**
 * 契约类
 * 管理 View 和 Presenter 的接口类
 */
class CommonContract {
    interface View : BaseView {

        fun showVideoList(videos: MutableList<VideoBean>)

        fun showVersionUrl(loadUrl: String)

        fun showVideoUrl(videoUrl: String)
    }

    abstract class Present : BasePresent<View>() {
        /**
         * 获取视频列表
         */
        abstract fun getVideoList(p: Int)

        /**
         * 获取扫一扫视频
         */
        abstract fun getScannerVideo(id: String)

        /**
         * 检查新版本
         * type 终端类型，1-android
         */
        abstract fun checkVersion(type: Int,version_number: Int)
    }
}
