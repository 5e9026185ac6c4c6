/*
 * Binds each health manager entry to one row. It sets a checked or unchecked icon from isState,
 * then the name, sex and ID text. The date range comes from the first health card result, and the
 * avatar is loaded from the basic info image URL.
 */
package com.renmevex.healthy.ui.health

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renmevex.healthy.R
import com.renmevex.healthy.util.MyImageLoader
import com.makeramen.roundedimageview.RoundedImageView

import org.jetbrains.anko.imageResource

class HealthManager2Adapter(data: MutableList<HealthManagerBean>) : BaseQuickAdapter<HealthManagerBean, BaseViewHolder>(
    R.layout.item_health_manager2_layout,
    data
) {

    override fun convert(helper: BaseViewHolder?, item: HealthManagerBean) {
        // The icon is set on every bind, because recycled rows would otherwise keep the previous
        // entry's state.
        val ivCheckState = helper?.getView<ImageView>(R.id.iv_check_state)
        if (item.isState){
            ivCheckState?.imageResource = R.mipmap.icon_check_s
        } else {
            ivCheckState?.imageResource = R.mipmap.icon_check_n
        }
        val ivAvatar = helper?.getView<RoundedImageView>(R.id.iv_avatar)
        helper?.setText(R.id.tv_name, item.name)?.setText(R.id.tv_sex, item.sex)?.setText(R.id.tv_id_num_end, item.idcard)
        // The date range comes from the first result; a person with none shows no dates.
        if (!item.healthCardResultList.isNullOrEmpty()){
            // The text reads as releasedate, then "--", then perioddate.
            helper?.setText(R.id.tv_time,item.healthCardResultList[0].releasedate + "--" + item.healthCardResultList[0].perioddate)
        } else {
            // Clearing the text stops a recycled row from showing another person's dates.
            helper?.setText(R.id.tv_time, "")
        }
        MyImageLoader.loadHead(
            mContext,
            ivAvatar,
            item.qyBasicInfoReault.imageurl
        )
    }

}
