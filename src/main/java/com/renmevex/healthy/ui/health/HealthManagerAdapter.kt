/*
 * Binds each HealthManagerBean to one row of item_health_manager_layout in a BaseQuickAdapter
 * list: a check icon, name, sex, ID number, avatar and a coloured certificate status.
 */
package com.renmevex.healthy.ui.health

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renmevex.healthy.R
import com.renmevex.healthy.util.MyImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource

class HealthManagerAdapter(data: List<HealthManagerBean>) :
    BaseQuickAdapter<HealthManagerBean, BaseViewHolder>(R.layout.item_health_manager_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: HealthManagerBean?) {
        val ivCheckState = helper?.getView<ImageView>(R.id.iv_check_state)
        // item is forced non-null, so a null row throws here. helper is only safe-called, so a
        // null holder skips every view update, and loadHead is then called with a null view.
        // isState picks the selected or unselected check icon.
        if (item!!.isState) {
            ivCheckState?.imageResource = R.mipmap.icon_check_s
        } else {
            ivCheckState?.imageResource = R.mipmap.icon_check_n
        }
        val ivAvatar = helper?.getView<RoundedImageView>(R.id.iv_avatar)
        val state = helper?.getView<TextView>(R.id.tv_state)
        helper?.setText(R.id.tv_name, item.name)?.setText(R.id.tv_sex, item.sex)
            ?.setText(R.id.tv_id_num, item.idcard)
        MyImageLoader.loadHead(mContext, ivAvatar, item.qyBasicInfoReault.imageurl)
        // healthCardType is compared as a string: "0", "1" and "2" label the row not issued,
        // issued and expired, each with its own colour; any other value leaves tv_state untouched.
        when (item.healthCardType) {
            "0" -> {
                state?.text = "未下证"
                state?.textColorResource = R.color.state_not_get
            }

            "1" -> {
                state?.text = "已下证"
                state?.textColorResource = R.color.state_has_get
            }

            "2" -> {
                state?.text = "已过期"
                state?.textColorResource = R.color.state_out_time
            }
        }
    }
}
