/*
 * Binds each business entry to item_business_layout, showing its code and qyname. A checked or
 * unchecked icon reflects isCheckState.
 */
package com.renmevex.healthy.ui.business

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renmevex.healthy.R

class BusinessAdapter : BaseQuickAdapter<BusinessInfoBean, BaseViewHolder> {

    constructor(data: List<BusinessInfoBean>) : super(R.layout.item_business_layout, data)

    override fun convert(helper: BaseViewHolder?, item: BusinessInfoBean?) {
        val ivCheck = helper?.getView<ImageView>(R.id.iv_check_state)
        if (item!!.isCheckState) ivCheck?.setImageResource(R.mipmap.icon_check_s) else
                (ivCheck?.setImageResource(R.mipmap.icon_check_n))

        // Registers the detail icon so its taps reach the fragment's item-child click listener,
        // not the row click.
        helper?.addOnClickListener(R.id.iv_see_detail)

        helper?.setText(R.id.tv_id_num, item.code)?.setText(R.id.tv_organization_name, item.qyname)

    }
}
