/*
 * Complaint form opened through start() for a result. initView fills the title and optional logo
 * and wires the reason list, text field and buttons; initObserver feeds the list from
 * ComplainViewModel. Committing with a checked reason returns a ComplaintResult under
 * EXTRA_COMPLAINT_RESULT with RESULT_OK, while back finishes without setting a result.
 * Subscriptions are disposed in onDestroy.
 */
package cn.ixnolia.services.system.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.base.BaseActivity
import app.util.DimenUtils
import app.util.ImageHeadLoader
import app.util.LocaleHelper

import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.ServicesSDK
import cn.ixnolia.services.system.activity.viewmodel.ComplainViewModel
import cn.ixnolia.services.system.databinding.CsSdkActivityComplainBinding
import cn.ixnolia.services.system.helper.AttrHelper
import cn.ixnolia.services.system.helper.ThemeHelper

import statusbar.StatusBarHelper

import io.reactivex.disposables.CompositeDisposable

class ComplainActivity : BaseActivity<CsSdkActivityComplainBinding, ComplainViewModel>() {
    /**
     * Created on first use; collects the Rx subscriptions so onDestroy can dispose them together.
     */
    private val disposable by lazy { CompositeDisposable() }

    override fun getLayoutId(): Int {
        return R.layout.cs_sdk_activity_complain
    }

    override fun getSetViewModel(): Class<ComplainViewModel> {
        return ComplainViewModel::class.java
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    // Full screen takes no bar colour here (BaseActivity requires -1); onCreate sets it.
    override fun setNavigatioinBarColor(): Int = -1

    override fun isShowBar(): Boolean {
        return false
    }

    override fun onCreate(bundle: Bundle?) {
        ThemeHelper.setupTheme(this, ServicesSDK.getTheme())
        super.onCreate(bundle)
        // Light bar styling is requested only outside dark mode; the lines below then replace the
        // bar colour with the themed attribute.
        StatusBarHelper.setNavigationBar(this, window!!.navigationBarColor, !ThemeHelper.isDarkMode(this))
        val color = AttrHelper.getColor(this, R.attr.cs_sdk_color_ffffff_to_1f1f1f)
        window?.navigationBarColor = color
        // navigationBarDividerColor exists only from API 28, hence the guard; older devices keep
        // their default divider.
        if (Build.VERSION.SDK_INT >= 28) {
            window?.navigationBarDividerColor = color
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun initObserver() {
        super.initObserver()
        // Subscribing before fetchReasonItemList is called lets a list emitted by that call reach
        // setupItemList.
        disposable.add(viewModel.reasonItemList.subscribe { binding.reasonListView.setupItemList(it) })
        viewModel.fetchReasonItemList()
    }

    override fun initView() {
        super.initView()
        val customerName = intent.getStringExtra(EXTRA_CUSTOMER_NAME)
        // Chinese locales get the full-width colon, others a colon plus space, e.g. title + ": " +
        // customer name.
        val colon = if (LocaleHelper.isChineseLanguage) "：" else ": "
        binding.titleView.text = getString(R.string.sdk_services_server_complaint_customer_service) + colon + customerName
        val logoUrl = intent.getStringExtra(EXTRA_LOGO_URL)
        // With no URL, the logo keeps its layout visibility and the title margins stay as laid
        // out.
        if (!logoUrl.isNullOrEmpty()) {
            binding.logoView.visibility = View.VISIBLE
            ImageHeadLoader.loadImage(
                binding.logoView, logoUrl
            )
            // Never removed, so this runs before every draw and sets both title margins to logo
            // width plus 64dp. For example, a 96px logo where 64dp is 128px gives 224px on each
            // side. Returning true lets the draw go ahead.
            binding.logoView.viewTreeObserver.addOnPreDrawListener {
                val margin = binding.logoView.measuredWidth + DimenUtils.dpToPx(64f)
                val layoutParams: ConstraintLayout.LayoutParams = binding.toolbarTitleView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = margin
                layoutParams.marginEnd = margin
                binding.toolbarTitleView.layoutParams = layoutParams
                true
            }
        }
        // The asterisk marks the reason as required; commit does nothing until a list item is
        // checked.
        binding.reasonLabel.text = "*" + getString(R.string.sdk_services_server_complaint_reason)
        val leftParenthesis = if (LocaleHelper.isChineseLanguage) "（" else "("
        val rightParenthesis = if (LocaleHelper.isChineseLanguage) "）" else ")"
        binding.reasonView.hint = getString(R.string.sdk_services_server_input_complaint_reason) + leftParenthesis + getString(R.string.sdk_services_server_within_300_chars) + rightParenthesis
        // keep the parent from stealing touches while the reason text has content
        binding.reasonView.setOnTouchListener { v, event ->
            if (!binding.reasonView.text.isNullOrEmpty()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    // ACTION_MASK strips the pointer-index bits; on finger up the parent may
                    // intercept again.
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the event to the text field itself, so typing and cursor
            // placement keep working.
            false
        }
        binding.backButton.setOnClickListener {
            hideSoftKeyboard()
            finish()
        }
        // The commit button's enabled state follows whether the reason list reports a checked
        // item.
        binding.reasonListView.setItemCheckChangedListener { binding.commitButton.isEnabled = it }
        binding.commitButton.setOnClickListener {
            if (binding.reasonListView.checkedId == null) return@setOnClickListener
            hideSoftKeyboard()
            val reason = binding.reasonView.text.toString()
            // Blank or whitespace-only text, such as "   ", is sent as null content.
            val reasonFilterBlank = if (reason.isBlank()) null else reason
            val intent = Intent()
            intent.putExtra(EXTRA_COMPLAINT_RESULT, ComplaintResult(binding.reasonListView.checkedId!!, reasonFilterBlank))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        private const val EXTRA_CUSTOMER_NAME = "customerName"
        private const val EXTRA_LOGO_URL = "logoUrl"
        const val REQUEST_CODE_FOR_COMPLAIN = 1024
        const val EXTRA_COMPLAINT_RESULT = "complaintResult"

        /**
         * Results reach the given activity's onActivityResult with REQUEST_CODE_FOR_COMPLAIN
         * (1024); a null logoUrl shows no logo.
         */
        fun start(activity: Activity, customerName: String, logoUrl: String?) {
            val intent = Intent(activity, ComplainActivity::class.java)
            intent.putExtra(EXTRA_CUSTOMER_NAME, customerName)
            intent.putExtra(EXTRA_LOGO_URL, logoUrl)
            activity.startActivityForResult(intent, REQUEST_CODE_FOR_COMPLAIN)
        }
    }
}
