/*
 * Demo screen that binds MainViewModel as BR.viewModel, sets a fixed title and opens LoginAct when
 * the demo button is tapped.
 */
package cn.ixnolia.services.system.activity

import app.base.BaseActivity

import cn.ixnolia.services.system.BR
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.login.LoginAct
import cn.ixnolia.services.system.databinding.ActivityMainServicesSdkBinding

class MainAct : BaseActivity<ActivityMainServicesSdkBinding, MainViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_main_services_sdk
    }

    override fun setViewModelId(): Int {
        return BR.viewModel
    }

    override fun getSetViewModel(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun initView() {

        // titleView is nullable; if it is absent, no title is set.
        titleView?.setTitle("演示页")
    }

    override fun initObserver() {
        super.initObserver()

        // The click listener is wired here in initObserver rather than in initView.
        binding.btnDemo.setOnClickListener {
            startActivity(LoginAct::class.java)

        }
    }

}
