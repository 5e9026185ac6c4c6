/*
 * Placeholder page that only shows fragment_business2; its init, listener and logic hooks do
 * nothing.
 */
package com.renmevex.healthy.ui.business

import com.renmevex.healthy.R
import com.renmevex.healthy.base.BaseFragmentNoP

class Business2Fragment : BaseFragmentNoP() {

    override fun initAll() {
    }

    override fun setListener() {
    }

    override fun processLogic() {
    }

    override fun getLayoutRes() = R.layout.fragment_business2
}
