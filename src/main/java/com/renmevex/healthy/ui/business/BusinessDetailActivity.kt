/*
 * Shows one enterprise record passed in through the intent extra "business_info". Its fields go
 * into text views, the image tagged "qyzz" goes into its own view, and every other image URL goes
 * into a three-column grid. The grid's adapter is built on imageList, which initAll fills and
 * processLogic pads with three empty entries if nothing was added.
 */
package com.renmevex.healthy.ui.business

import androidx.recyclerview.widget.GridLayoutManager

import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseActivity2
import com.renmevex.healthy.ui.examination.ExaminationImgAdapter
import com.renmevex.healthy.util.MyImageLoader

import kotlinx.android.synthetic.main.activity_business_detail.*

class BusinessDetailActivity : BaseActivity2(){
    override fun setListener() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_business_detail
    }

    private var businessBean:BusinessInfoBean?= null

    private var imageList:MutableList<String> = mutableListOf()
    private var imageAdapter:ExaminationImgAdapter?=null

    // The grid and adapter are set up before the intent is read, so that the loop below can add to
    // the imageList the adapter was given. notifyDataSetChanged then redraws the grid once, after
    // all URLs are added.
    override fun initAll() {
        setTitleAndClick("企业信息")

        img_recycle.layoutManager = GridLayoutManager(mContext,3)
        imageAdapter = ExaminationImgAdapter(imageList)
        imageAdapter?.bindToRecyclerView(img_recycle)
        // The cast lets a missing extra come through as null, so each text field below is set
        // through a safe call.
        businessBean = intent.getSerializableExtra("business_info") as BusinessInfoBean?
        tv_code.text = businessBean?.code
        tv_name.text = businessBean?.qyname
        tv_major_name.text = businessBean?.lname
        tv_address.text = businessBean?.qyaddress
        tv_type.text = businessBean?.qytype
        tv_des.text = businessBean?.comment
        tv_login_account.text = businessBean?.qyloginusername
        tv_pwd.text = businessBean?.qyloginuserpsw
        for (bean in businessBean?.imageReslutList!!){
            // The qualification certificate gets its own view; other images go to the grid
            if (bean.tag == "qyzz"){
                MyImageLoader.loadImage(mContext, iv_certification, bean.imageurl)
            }else{
                imageList.add(bean.imageurl)
            }
        }
        imageAdapter?.notifyDataSetChanged()
    }

    override fun processLogic() {
        if (imageList.isEmpty()) initImgs()
    }

    // Adds three empty strings and hands the list to the adapter, so the grid shows three cells.
    // For example, a record whose only image is tagged "qyzz" leaves imageList empty and ends up
    // with three empty entries.
    fun initImgs(){
        for (item in 0 until 3){
            imageList.add("")
        }
        imageAdapter?.setNewData(imageList)
    }
}
