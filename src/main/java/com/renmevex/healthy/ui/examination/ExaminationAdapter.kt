/*
 * Binds each ExaminationBean to an organization row: a check icon reflecting isState, and the
 * tjcode and tjname texts. It also registers the detail button as a child click, so whoever owns
 * the list handles that tap.
 */
package com.renmevex.healthy.ui.examination

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renmevex.healthy.R

import org.jetbrains.anko.imageResource

class ExaminationAdapter(data:MutableList<ExaminationBean>):BaseQuickAdapter<ExaminationBean, BaseViewHolder>(
        R.layout.item_examination_organization_layout,data){
    override fun convert(helper: BaseViewHolder?, item: ExaminationBean?) {
        val check=helper?.getView<ImageView>(R.id.iv_check_state)

        // A null item throws here before anything is bound.
        if (item!!.isState){
            check?.imageResource = R.mipmap.icon_check_s
        }else{
            check?.imageResource = R.mipmap.icon_check_n
        }



        // Taps on this view go to the adapter's item child click listener, not the row click
        // listener.
        helper?.addOnClickListener(R.id.iv_see_detail)

        helper?.setText(R.id.tv_id_num,item.tjcode)
                ?.setText(R.id.tv_organization_name,item.tjname)
    }
}
