/*
 * Runs the visitor login screen, where a nickname field (edtUser) and a second field (edtPd, sent
 * as the email) each reject edits past 30 trimmed characters. A text watcher shared by both fields
 * turns the login button on only when both trimmed values have at least two characters. A
 * throttled click passes both trimmed values to the view model's loginVisitor. Separately,
 * uiCollect watches the view model's uiState and opens ServicesAct after a successful LoginStatus.
 */
package cn.ixnolia.services.system.activity.login

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import ui.setThrottledClickListener
import cn.ixnolia.services.system.BR
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.services.ServicesAct
import cn.ixnolia.services.system.activity.uistatus.LoginStatus
import cn.ixnolia.services.system.activity.viewmodel.LoginViewModel
import cn.ixnolia.services.system.databinding.ActivityVisitorServicesSdkBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VisitorAct : BaseActivity<ActivityVisitorServicesSdkBinding, LoginViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_visitor_services_sdk
    override fun getSetViewModel(): Class<LoginViewModel> = LoginViewModel::class.java

    override fun initView() {
        titleView?.setTitleWithLeftClick({
            finshCustom()
        }, "")

        binding.edtUser.addTextChangedListener(textWatcher)
        binding.edtPd.addTextChangedListener(textWatcher)

        binding.edtUser.filters = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // Reject an edit that would leave the trimmed text over 30 characters. Deletions
                // pass, since their source is empty.
                val length = dest?.replaceRange(dstart, dend, source?.subSequence(start, end) ?: "")?.trim()?.length ?: 0
                // The whole insertion is dropped, not cut short: 29 characters plus a pasted "ab"
                // gives 31, so nothing is added. Only leading and trailing spaces are trimmed, so
                // a space typed after 30 characters still passes.
                if (length > 30) {
                    return ""
                }
                if (source == null) {
                    return ""
                } else {
                    // Returning the source unchanged accepts the edit exactly as typed.
                    return source
                }
            }
        })
        binding.edtPd.filters = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // Reject an edit that would leave the trimmed text over 30 characters
                val length = dest?.replaceRange(dstart, dend, source?.subSequence(start, end) ?: "")?.trim()?.length ?: 0
                // Same rule as the nickname field. Deletions shrink the text, so they always pass
                // here too.
                if (length > 30) {
                    return ""
                }
                if (source == null) {
                    return ""
                } else {
                    return source
                }
            }
        })
    }

    override fun setNavigatioinBarColor(): Int {
        return getCompatColor(R.color.cs_sdk_color_dee3ea)
    }

    override fun setViewModelId(): Int {
        return BR.viewModel
    }

    override fun uiCollect() {
        lifecycleScope.launch {
            // Collection starts once the activity reaches CREATED and stops when it is destroyed.
            // Because of this, states are still handled while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect {
                    when (it) {
                        is LoginStatus -> {
                            // A null isLoginSuccess counts as not logged in, the same as false.
                            if (it.isLoginSuccess == true) {
                                hideSoftKeyboard()
                                // This activity is not finished here, so it stays on the back
                                // stack under ServicesAct.
                                startActivity(ServicesAct::class.java)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initObserver() {
        binding.btnLogin.setThrottledClickListener({
            // Values are trimmed before sending, matching the trimmed check in isTextCanLogin.
            var nickName = binding.edtUser.text!!.trim().toString()
            var email = binding.edtPd.text!!.trim().toString()
            viewModel.loginVisitor(nickName, email)
        }, 1)
    }

    /**
     * A single watcher serves both fields, so editing either one re-checks both.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {

            // This runs after every committed change, including ones reduced by the filters above.
            isTextCanLogin()
        }
    }

    private fun isTextCanLogin() {
        val email = binding.edtPd.text?.trim().toString()
        val nickName = binding.edtUser.text?.trim().toString()
        // Each trimmed value needs at least two characters: "a" with "bc" disables the button,
        // while "ab" with "bc" enables it.
        if (email.length > 1 && nickName.length > 1) {
            // Changing the drawable only gives visual feedback. Setting isEnabled is what actually
            // blocks clicks.
            binding.btnLogin.background =
                getCompatDrawable(R.drawable.sdk_services_shape_4c9eea_10)
            binding.btnLogin.isEnabled = true
        } else {
            binding.btnLogin.background =
                getCompatDrawable(R.drawable.sdk_services_shape_add8ff_10)
            binding.btnLogin.isEnabled = false
        }
    }
}
