/*
 * A fragment on the examination MVP contract that builds an ExaminationPresent attached to itself
 * and inflates fragment_add_examination; all its setup and view callbacks are empty, so it shows
 * only that layout.
 */
package com.renmevex.healthy.ui.examination

import android.content.Context

import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseFragment

class AddExaminationFragment:BaseFragment<ExaminationContract.Present>(),ExaminationContract.View{
    /**
     * The presenter is attached to this fragment as it is created, so view callbacks have a
     * target.
     */
    override fun getMPresenter(): ExaminationContract.Present =ExaminationPresent().apply { attachView(this@AddExaminationFragment) }

    override fun getContext(): Context =mContext

    override fun getLayoutRes(): Int = R.layout.fragment_add_examination

    override fun initAll() {

    }

    override fun setListener() {


    }

    override fun showManagerList(dataBean: ExaminationDataBean) {

    }

    override fun processLogic() {


    }

    override fun onEmpty() {

    }

    override fun onError() {

    }


}
