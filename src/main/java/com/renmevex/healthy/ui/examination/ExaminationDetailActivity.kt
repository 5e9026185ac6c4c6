/*
 * Shows one examination organization read from the "manager_info" extra. Text fields are copied
 * from the bean, the image tagged "tjjgzz" loads into the certificate view, and the other image
 * URLs fill a three-column grid. If no grid image was added, processLogic puts in three blank
 * entries, so the grid still shows a row of placeholders.
 */
package com.renmevex.healthy.ui.examination

import androidx.recyclerview.widget.GridLayoutManager

import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseActivity2
import com.renmevex.healthy.util.MyImageLoader

import kotlinx.android.synthetic.main.activity_examination_detail.*

class ExaminationDetailActivity:BaseActivity2(){

    private var imageAdapter:ExaminationImgAdapter?=null

    private var managerInfo:ExaminationBean?=null

    private val imageList= mutableListOf<String>()

    override fun initAll() {
        setTitleAndClick("\u4F53\u68C0\u673A\u6784")

        img_recycle.layoutManager=GridLayoutManager(mContext,3)
        imageAdapter= ExaminationImgAdapter(imageList)
        imageAdapter?.bindToRecyclerView(img_recycle)

        managerInfo=intent.getSerializableExtra("manager_info") as ExaminationBean?

        tv_code.text=managerInfo?.tjcode

        tv_examination_name.text=managerInfo?.tjname

        tv_des.text=managerInfo?.explains

        tv_addess.text=managerInfo?.tjaddress

        tv_major_name.text=managerInfo?.loginusername

        tv_pwd.text=managerInfo?.loginuserpsw

        // Splits the images by tag. For example, one "tjjgzz" entry and two others load the
        // certificate and add two URLs to the grid list.
        managerInfo?.imageReslutList!!.forEach { bean ->
            if (bean.tag=="tjjgzz"){
                MyImageLoader.loadImage(mContext,iv_certification,bean.imageurl)
            }else{
                imageList.add(bean.imageurl)
            }
        }
        // The adapter holds this same list, so notifying it shows the entries added above.
        imageAdapter?.notifyDataSetChanged()

    }

    fun initImgs(){
        // Adds three empty strings, one per grid column, then hands the same list back to the
        // adapter so it redraws.
        for (i in 0..2){
            imageList.add("")
        }
        imageAdapter?.setNewData(imageList)
    }

    override fun setListener() {

    }

    override fun getLayoutRes(): Int =R.layout.activity_examination_detail

    override fun processLogic() {
        // Only runs the placeholder fill when initAll found no non-certificate images.
        if (imageList.isEmpty()) initImgs()
    }
}
