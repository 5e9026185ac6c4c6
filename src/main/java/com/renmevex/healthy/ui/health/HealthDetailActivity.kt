/*
 * Shows one health manager record passed in through the launching intent, filling text fields and
 * two images from it. All the work happens in initAll, and the listener and logic hooks are left
 * empty.
 */
package com.renmevex.healthy.ui.health

import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseActivity2
import com.renmevex.healthy.util.MyImageLoader
import kotlinx.android.synthetic.main.activity_health_detail.*

class HealthDetailActivity : BaseActivity2() {
    private  var healthManager: HealthManagerBean? = null

    override fun setListener() {

    }

    override fun initAll() {
        setTitleAndClick("健康证查询")
        // The key matches the one HealthEndFragment uses when it starts this screen. A missing
        // extra leaves healthManager null, and every safe call below then yields null.
        healthManager = intent.getSerializableExtra("health_manager") as HealthManagerBean?
        tv_user_name.text = healthManager?.userName
        tv_user_sex.text = healthManager?.sex
        tv_user_idnum.text = healthManager?.idcard
        tv_type.text = healthManager?.workType
        tv_where.text = healthManager?.qyname
        // Only the first entry of healthCardResultList is shown. The check also skips the block
        // when healthManager itself is null, because the chained list is then null.
        if (!healthManager?.healthCardResultList.isNullOrEmpty()) {//如果有健康证
            tv_start_time.text = healthManager?.healthCardResultList?.get(0)?.createdate
            tv_end_time.text  = healthManager?.healthCardResultList?.get(0)?.perioddate
            tv_certification_time.text  = healthManager?.healthCardResultList?.get(0)?.releasedate
            tv_down_time.text = "下证时间："+healthManager?.healthCardResultList?.get(0)?.releasedate
            tv_number.text = "编号："+healthManager?.healthCardResultList?.get(0)?.code
        }
        // This comes after the qyname assignment so that, when institution info exists, its tjname
        // replaces the text set above.
        if (healthManager?.tjjgBasicInfoResult != null) {
            tv_where.text = healthManager?.tjjgBasicInfoResult?.tjname
        }
        // Each image address is built by joining the record's imageurl with its imagename.
        MyImageLoader.loadImage(mContext, iv_qr_code, healthManager?.imageReslutQrCode?.imageurl + healthManager?.imageReslutQrCode?.imagename)
        MyImageLoader.loadImage(mContext, iv_photo, healthManager?.imageReslut?.imageurl  + healthManager?.imageReslut?.imagename)
    }

    override fun processLogic() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_health_detail
    }
}
