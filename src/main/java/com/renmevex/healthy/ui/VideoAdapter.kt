/*
 * Binds each VideoBean to one row of item_video_layout, loading its cover picture into the rounded
 * image and putting its name in the title text.
 */
package com.renmevex.healthy.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renmevex.healthy.R
import com.renmevex.healthy.util.MyImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class VideoAdapter : BaseQuickAdapter<VideoBean, BaseViewHolder> {
    constructor(data: MutableList<VideoBean>) : super(R.layout.item_video_layout, data) {
    }

    override fun convert(helper: BaseViewHolder?, item: VideoBean?) {
        val ivVideo = helper?.getView<RoundedImageView>(R.id.iv_video)
        MyImageLoader.loadImage(mContext,ivVideo,item?.video_cover_picture)
        helper?.setText(R.id.tv_video_title,item?.name)
    }

}
