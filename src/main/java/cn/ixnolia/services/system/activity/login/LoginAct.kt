/*
 * Login screen whose two text fields enable the login button only when both trimmed values are
 * longer than one character. The throttled button passes those trimmed values to the view model.
 * The activity then collects the view model's ui state: on a LoginStatus it either opens the
 * services screen or shows the status message as a long toast. A separate visitor entry opens the
 * visitor screen without logging in.
 */
package cn.ixnolia.services.system.activity.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import app.ui.ClickThrottle
import cn.ixnolia.services.system.BR
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.services.ServicesAct
import cn.ixnolia.services.system.activity.uistatus.LoginStatus
import cn.ixnolia.services.system.activity.viewmodel.LoginViewModel
import cn.ixnolia.services.system.databinding.ActivityLoginServicesSdkBinding
import kotlinx.coroutines.launch

class LoginAct : BaseActivity<ActivityLoginServicesSdkBinding, LoginViewModel>() {

    override fun setViewModelId(): Int = BR.viewModel

    override fun getSetViewModel(): Class<LoginViewModel> = LoginViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_login_services_sdk

    override fun initView() {
        // The left title action calls finshCustom, and the title text is left empty.
        titleView?.setTitleWithLeftClick({ finshCustom() }, "")
        // Both fields share one watcher, so an edit in either field re-evaluates the button state.
        binding.edtUser.addTextChangedListener(textWatcher)
        binding.edtPd.addTextChangedListener(textWatcher)

    }

    override fun setNavigatioinBarColor(): Int {
        return getCompatColor(R.color.cs_sdk_color_dee3ea)
    }

    override fun initObserver() {
        binding.llVisitor.setOnClickListener {
            startActivity(VisitorAct::class.java)
        }

        // Throttling guards against repeated taps sending duplicate login requests; the values are
        // trimmed again at click time.
        ClickThrottle.setThrottledClickListener(binding.btnLogin,View.OnClickListener {
            val userName = binding.edtUser.text!!.trim().toString()
            val password = binding.edtPd.text!!.trim().toString()
            viewModel.loginUser(userName,password,0)
        },1)
    }

    override fun uiCollect() {
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and restarts if the lifecycle
            // drops below that state and returns.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect(){
                    // States that are not LoginStatus are ignored, and a failed status with an
                    // empty msg shows nothing.
                    val loginStatus = it as? LoginStatus ?: return@collect
                    if (loginStatus.isLoginSuccess){
                        hideSoftKeyboard()
                        startActivity(ServicesAct::class.java)
                    }else if (loginStatus.msg.isNotEmpty()){
                        toastLong(loginStatus.msg)
                    }
                }
            }
        }
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher.
     */
    private val textWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            isTextCanLogin()
        }
    }

    /**
     * Both trimmed lengths must exceed 1: for example, "ab" and "cd" enable the button, while "a"
     * and "xyz" disable it and switch it to the other background drawable.
     */
    private fun isTextCanLogin(){
        val password = binding.edtPd.text?.trim().toString()
        val userName= binding.edtUser.text?.trim().toString()
        if (password.length > 1 && userName.length > 1){
            binding.btnLogin.background = getCompatDrawable(R.drawable.sdk_services_shape_4c9eea_10)
            binding.btnLogin.isEnabled = true
        }else{
            binding.btnLogin.background = getCompatDrawable(R.drawable.sdk_services_shape_add8ff_10)
            binding.btnLogin.isEnabled = false
        }
    }
}
