/*
 * Shows a splash screen and asks for storage read and write permissions. It moves to the login
 * screen two seconds after both are granted, and closes if either is refused. The base class runs
 * initAll before processLogic, so rxPermissions exists by the time checkAccount uses it.
 */
package com.renmevex.healthy

import android.Manifest
import android.content.Intent
import android.os.Handler
import com.renmevex.healthy.base.BaseActivity2
import com.renmevex.healthy.ui.login.LoginActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import org.jetbrains.anko.startActivity

class SplashActivity : BaseActivity2() {

    private var rxPermissions: RxPermissions? = null
    private val handler = Handler()

    override fun initAll() {
        // A launcher start into a task that already holds other activities finishes here;
        // rxPermissions then stays null, so the safe call in checkAccount skips the request.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            if (intent.action != null && intent.action.equals(Intent.ACTION_MAIN)) {
                finish()
                return
            }
        }
        rxPermissions = RxPermissions(this)
    }

    override fun processLogic() {
        checkAccount()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_splash
    }

    override fun setListener() {
    }

    internal var perStr: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun checkAccount() {
        rxPermissions?.request(*perStr)
            ?.subscribe {
                // RxPermissions emits true only when every permission in perStr is granted; a
                // single refusal closes the splash without opening login.
                if (it) {
                    handler.postDelayed({
                        startActivity<LoginActivity>()
                        finish()
                    }, 2000)
                } else {
                    finish()
                }
            }
    }

    // Leaving the splash before the delay ends drops the pending move to LoginActivity.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
