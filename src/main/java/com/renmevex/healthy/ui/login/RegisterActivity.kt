/*
 * Runs one form for two purposes: creating an account, or editing the stored user's profile when
 * the intent extra "is_edit" is true. initAll decides the mode and, when editing, fills the fields
 * from AccountUtils. setListener sends either editInfo or register to the presenter, depending on
 * the mode. The area field is filled through a round trip: a tap asks the presenter for areas,
 * showAreaList receives them and opens a single-column picker. Success callbacks close the screen.
 */
package com.renmevex.healthy.ui.login

import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseActivity
import com.renmevex.healthy.util.AccountUtils
import com.renmevex.healthy.util.utilcode.KeyboardUtils

class RegisterActivity : BaseActivity<LoginContract.Present>(), LoginContract.View {

    /**
     * Builds a new LoginPresent and attaches this activity as its view, so presenter results come
     * back to the callbacks below.
     */
    override fun getMPresenter(): LoginContract.Present {
        return LoginPresent().apply {
            attachView(this@RegisterActivity)
        }
    }

    private var isEdit = false//代表是不是修改信息
    /**
     * Holds "男", "女" or stays empty if no radio button is checked; the value is sent to the
     * presenter unvalidated.
     */
    private var sex = ""
    /**
     * Area names in picker order, so a picker position indexes straight into this list.
     */
    private val areList = mutableListOf<String>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_register
    }

    override fun initAll() {
        // A missing extra yields false, so the screen defaults to registration.
        isEdit = intent.getBooleanExtra("is_edit", false)
        if (isEdit) {
            findViewById<TextView>(R.id.tv_title).text = "修改信息"
            findViewById<Button>(R.id.btn_to_register).text = "保存"
            val user = AccountUtils.getUser()
            findViewById<EditText>(R.id.et_register_name).setText(user.name)
            // Seeding sex from the stored user means saving without touching the radio group still
            // sends the current value.
            sex = AccountUtils.getUser().sex
            when (sex) {
                "男" -> findViewById<RadioButton>(R.id.rb_boy).isChecked = true
                "女" -> findViewById<RadioButton>(R.id.rb_girl).isChecked = true
            }
            findViewById<EditText>(R.id.et_register_id_num).setText(AccountUtils.getUser().idcard)
            // The ID number cannot be edited here, but its text is still read and passed to
            // editInfo.
            findViewById<EditText>(R.id.et_register_id_num).isEnabled = false
            findViewById<TextView>(R.id.tv_register_area).text = AccountUtils.getUser().jgname
            findViewById<EditText>(R.id.et_work_place).setText(AccountUtils.getUser().workunits)
            findViewById<EditText>(R.id.et_work_code).setText(AccountUtils.getUser().lawcode)
            findViewById<EditText>(R.id.et_login_account).setText(AccountUtils.getUser().loginuser)
            findViewById<EditText>(R.id.et_login_pwd).setText(AccountUtils.getUser().password)
        }
    }

    override fun processLogic() {
    }

    override fun setListener() {
        // Only the two known button ids change sex; any other id leaves the previous value.
        findViewById<RadioGroup>(R.id.rb_sex).setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rb_boy -> sex = "男"
                R.id.rb_girl -> sex = "女"
            }
        }
        // Every field is read at click time, so the presenter gets whatever is on screen when the
        // button is pressed.
        findViewById<Button>(R.id.btn_to_register).setOnClickListener {
            if (isEdit) {
                mPresenter.editInfo(
                    AccountUtils.getUserId(), findViewById<EditText>(R.id.et_register_name).text.toString(),
                    sex, findViewById<EditText>(R.id.et_register_id_num).text.toString(),
                    findViewById<TextView>(R.id.tv_register_area).text.toString(), findViewById<EditText>(R.id.et_work_place).text.toString(),
                    findViewById<EditText>(R.id.et_work_code).text.toString(), findViewById<EditText>(R.id.et_login_account).text.toString(),
                    findViewById<EditText>(R.id.et_login_pwd).text.toString()
                )
            } else {
                mPresenter.register(
                    findViewById<EditText>(R.id.et_register_name).text.toString(),
                    sex, findViewById<EditText>(R.id.et_register_id_num).text.toString(),
                    findViewById<TextView>(R.id.tv_register_area).text.toString(), findViewById<EditText>(R.id.et_work_place).text.toString(),
                    findViewById<EditText>(R.id.et_work_code).text.toString(), findViewById<EditText>(R.id.et_login_account).text.toString(),
                    findViewById<EditText>(R.id.et_login_pwd).text.toString()
                )
            }

        }
        findViewById<LinearLayout>(R.id.ll_area).setOnClickListener {
            // The result arrives asynchronously through showAreaList, which opens the picker.
            mPresenter.getArea()
        }
    }

    override fun loginSuccess(info: LoginInfoBean) {

    }

    override fun registerSuccess() {
        finish()
    }

    override fun editSuccess() {
        finish()
    }

    /**
     * Replaces the previous list on each fetch; the name!! throws if any area has a null name.
     */
    override fun showAreaList(mutableList: MutableList<AreaBean>) {
        mutableList.let {
            this.areList.clear()
            it.forEach {
                this.areList.add(it.name!!)
            }
            showAreaDialog()
        }
    }

    override fun onError() {
    }

    override fun onEmpty() {
    }

    private fun showAreaDialog() {
        // Preselects the entry matching the current area text, or 0 if none matches. For example,
        // with ["A","B","C"] and "B" shown, index becomes 1. If names repeat, the last match wins.
        var index = 0
        areList.forEachIndexed { i, str ->
            if (findViewById<TextView>(R.id.tv_register_area).text.toString() == str) {
                index = i
            }
        }
        // Hides the soft keyboard before the picker is shown.
        KeyboardUtils.hideSoftInput(this)
        // Only options1 is used because setPicker gets a single list; the chosen name is written
        // back into the area TextView.
        val pvOptions = OptionsPickerBuilder(this
        ) { options1, option2, options3, v ->
            findViewById<TextView>(R.id.tv_register_area).text = areList[options1]
        }.setTitleText("选择区域").setSelectOptions(index).setDividerColor(Color.BLACK).setTextColorCenter(resources.getColor(R.color.text_color))
            .setCancelColor(resources.getColor(R.color.text_color))
            .setSubmitColor(resources.getColor(R.color.color_main))
            .setContentTextSize(20)
            .setItemVisibleCount(7).build<String>()
        pvOptions.setPicker(areList)
        pvOptions.show()
    }

    override fun getContext(): Context {
        return mContext
    }
}
