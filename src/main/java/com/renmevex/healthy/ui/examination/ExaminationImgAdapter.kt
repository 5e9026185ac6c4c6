/*
 * Binds a list of image source strings to rows of item_examination_img_layout, loading each string
 * into the row's file_img view through MyImageLoader.
 */
package com.renmevex.healthy.ui.examination

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renmevex.healthy.R
import com.renmevex.healthy.util.MyImageLoader

class ExaminationImgAdapter(data: MutableList<String> ):BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_examination_img_layout,data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        val testImgView = helper?.getView<ImageView>(R.id.file_img)
        MyImageLoader.loadImage(mContext,testImgView,item)
    }
}
