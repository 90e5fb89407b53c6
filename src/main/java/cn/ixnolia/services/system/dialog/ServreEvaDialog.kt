/*
 * Shows a bottom dialog that asks the user to rate the named person with one of three faces and to
 * say whether the problem was solved, then reports both choices. Each face or answer tap toggles
 * the private selection fields, redraws the matching views and ends in isEnable, which unlocks the
 * confirm button only once a face and an answer are both chosen. Confirm passes selectEva and
 * selectSolve to the OnSelectEva listener, if one was set, and closes the dialog. initView also
 * builds the prompt with the name in bold and colour, and loads the avatar, falling back to a
 * themed robot drawable.
 */
package cn.ixnolia.services.system.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import anim.DialogDefaults
import cn.ixnolia.common.base.BaseDialog
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.DialogServerEvaServicesSdkBinding
import cn.ixnolia.services.system.helper.AttrHelper
import cn.ixnolia.services.system.helper.ServerEvaType
import ui.setThrottledClickListener
import app.util.ImageHeadLoader

/**
 * head is the avatar source handed to ImageHeadLoader; when it is empty, the robot drawable from
 * the theme is shown instead and no load is started.
 */
@SuppressLint("SetTextI18n")
class ServreEvaDialog(
    val mContext: Context,
    val name: String,
    var head: String
) : BaseDialog<DialogServerEvaServicesSdkBinding>(
    mContext,
    R.style.Server_Eva_Dialog_ServicesSDK,
    BaseDialog.DialogConfig().apply {
        gravity = Gravity.BOTTOM
        animations = DialogDefaults.BOTTOM_TO_TOP_ANIMATION
        fullHeight = false
    }
) {
    /**是否解决*/
    private var isSolve = -1

    // Last answer button tapped, true for solved; this is what confirm reports, while isSolve
    // decides whether an answer counts as chosen.
    private var selectSolve = false

    // Last face tapped; the starting GOOD value only counts once isSelectEva is true, because
    // isEnable keeps confirm disabled until then.
    private var selectEva = ServerEvaType.GOOD

    /**是否选中*/
    private var isSelectEva: Boolean = false

    // Stays null until setOnSelectEva is called, in which case confirm just closes the dialog
    // without reporting.
    private var onSelectEva: OnSelectEva? = null
    fun setOnSelectEva(onSelectEva: OnSelectEva) { this.onSelectEva = onSelectEva }

    override fun initView() {

        binding.imgClose.setOnClickListener { dismiss() }

        // Every face tap goes through isGood, which toggles that face and then re-checks the
        // confirm button.
        binding.imgNoGood.setOnClickListener {
            isGood(binding, ServerEvaType.BAD)
        }

        binding.imgNormal.setOnClickListener {
            isGood(binding, ServerEvaType.Normal)
        }

        binding.imgGood.setOnClickListener {
            isGood(binding, ServerEvaType.GOOD)
        }

        // The two answer buttons behave as a radio pair that can also be cleared by tapping the
        // chosen one again.
        binding.tvSolve.setOnClickListener {
            solveSelect(binding, true)
        }

        binding.tvNoSolve.setOnClickListener {
            solveSelect(binding, false)
        }

        // This can only fire while the button is enabled, which isEnable allows once both a face
        // and an answer are chosen.
        binding.tvConfirm.setThrottledClickListener({
            onSelectEva?.eva(selectEva, selectSolve)
            dismiss()
        }, 1)

        // Built as prompt, space, name, space, suffix; the span offsets below rely on exactly one
        // space before the name.
        val text = context.getString(R.string.sdk_services_server_please) + " " +
            name + " " +
            context.getString(R.string.sdk_services_server_please_now_server)
        val spannableText = SpannableString(text)

        // The name starts right after the prompt and its space. For example, with prompt "Please"
        // and name "Ann", text is "Please Ann ...", nameStart is 7 and the span covers 7..10.
        // An empty name gives a zero-length span.
        val nameStart = context.getString(R.string.sdk_services_server_please).length + 1
        // The colour is read through AttrHelper from a theme attribute, so the name follows the
        // current theme.
        val nameColor = AttrHelper.getColor(context, R.attr.cs_sdk_color_070707_to_ececec)

        spannableText.setSpan(
            ForegroundColorSpan(nameColor),
            nameStart,
            nameStart + name.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )
        // The bold style covers the same range as the colour span.
        spannableText.setSpan(
            StyleSpan(Typeface.BOLD),
            nameStart,
            nameStart + name.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.tvServerName.setText(spannableText)

        if (head.isEmpty()) {
            binding.imgHead.setImageResource(
                AttrHelper.getDrawable(
                    mContext,
                    R.attr.cs_sdk_ic_robot
                )
            )
        } else {
            ImageHeadLoader.loadImage(binding.imgHead,
                head,
                AttrHelper.getDrawable(
                    mContext,
                    R.attr.cs_sdk_ic_robot
                )
            )
        }
        // A question mark is appended to the localized label text.
        binding.isProblemSolvedLabel.setText(context.getString(R.string.sdk_services_eva_is_solve) + "?")
    }

    // Confirm is styled active and enabled only when isSolve is 1 or 2 and a face is selected; any
    // other combination styles it inactive and disables it. Both toggle handlers call this last,
    // so the button always matches the newest state.
    private fun isEnable(binding: DialogServerEvaServicesSdkBinding) {
        if (isSolve != -1 && isSelectEva) {
            binding.tvConfirm.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.sdk_services_shape_4c9eea_10
                )
            )
            binding.tvConfirm.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cs_sdk_color_ffffff
                )
            )
            binding.tvConfirm.isEnabled = true
        } else {
            binding.tvConfirm.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.sdk_services_shape_add8ff_10
                )
            )
            binding.tvConfirm.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cs_sdk_color_4c9eea
                )
            )
            binding.tvConfirm.isEnabled = false
        }
    }

    // Tapping the face that is already selected only clears its own icon; tapping any other face
    // lights it and resets the other two icons. For example, with GOOD selected, tapping GOOD
    // clears isSelectEva, while tapping BAD lights BAD and unlights GOOD and Normal.
    private fun isGood(binding: DialogServerEvaServicesSdkBinding, type: ServerEvaType) {
        when (type) {
            ServerEvaType.BAD -> {
                if (isSelectEva && selectEva == type) {
                    binding.imgNoGood.setImageResource(R.mipmap.sdk_services_ic_no_good_eva_unselect)
                    isSelectEva = false
                } else {
                    binding.imgNoGood.setImageResource(R.mipmap.sdk_services_ic_no_good_eva_select)
                    binding.imgNormal.setImageResource(R.mipmap.sdk_services_ic_normal_eva_unselect)
                    binding.imgGood.setImageResource(R.mipmap.sdk_services_ic_good_eva_unselect)
                    isSelectEva = true
                }
            }

            ServerEvaType.Normal -> {
                if (isSelectEva && selectEva == type) {
                    binding.imgNormal.setImageResource(R.mipmap.sdk_services_ic_normal_eva_unselect)
                    isSelectEva = false
                } else {
                    binding.imgNoGood.setImageResource(R.mipmap.sdk_services_ic_no_good_eva_unselect)
                    binding.imgNormal.setImageResource(R.mipmap.sdk_services_ic_normal_eva_select)
                    binding.imgGood.setImageResource(R.mipmap.sdk_services_ic_good_eva_unselect)
                    isSelectEva = true
                }
            }

            ServerEvaType.GOOD -> {
                if (isSelectEva && selectEva == type) {
                    binding.imgGood.setImageResource(R.mipmap.sdk_services_ic_good_eva_unselect)
                    isSelectEva = false
                } else {
                    binding.imgNoGood.setImageResource(R.mipmap.sdk_services_ic_no_good_eva_unselect)
                    binding.imgNormal.setImageResource(R.mipmap.sdk_services_ic_normal_eva_unselect)
                    binding.imgGood.setImageResource(R.mipmap.sdk_services_ic_good_eva_select)
                    isSelectEva = true
                }
            }
        }
        // Stored even after a deselect; isSelectEva, not selectEva, tells whether a face counts.
        selectEva = type
        isEnable(binding)
    }

    // Draws one answer button with one of two background and text colour pairs, the first for the
    // chosen state and the second for the unchosen one.
    private fun solve(view: AppCompatTextView, isSelect: Boolean) {
        if (isSelect) {
            view.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.sdk_services_shape_ffffff_10_stroke_4c9eea_1
                )
            )
            view.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cs_sdk_color_4c9eea
                )
            )
        } else {
            view.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.sdk_services_shape_ffffff_10_stroke_cccccc_1
                )
            )
            view.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cs_sdk_color_666666
                )
            )
        }
    }

    // Maps true to code 1 and false to code 2; tapping the button whose code is already stored
    // resets isSolve to -1, otherwise the new code replaces the old one. For example, with isSolve
    // at 1, a tap on tvSolve gives -1, both buttons draw unchosen and confirm is disabled.
    private fun solveSelect(binding: DialogServerEvaServicesSdkBinding, isSolve: Boolean) {
        // Set on every tap, including the tap that clears the choice.
        selectSolve = isSolve
        val solveCode = if (isSolve) {
            1
        } else {
            2
        }

        this.isSolve = if (this.isSolve == solveCode) {
            -1
        } else {
            solveCode
        }
        // Exactly one button is drawn chosen for codes 1 and 2, and neither is for -1.
        when (this.isSolve) {
            1 -> {
                solve(binding.tvSolve, true)
                solve(binding.tvNoSolve, false)
            }

            2 -> {
                solve(binding.tvSolve, false)
                solve(binding.tvNoSolve, true)
            }

            else -> {
                solve(binding.tvSolve, false)
                solve(binding.tvNoSolve, false)
            }
        }
        isEnable(binding)
    }

    override val layoutId: Int
        get() = R.layout.dialog_server_eva_services_sdk

    override fun show() {
        super.show()
    }

    fun interface OnSelectEva {
        /**
         * 评价类型[type]
         * 是否解决[isOk]
         * */
        fun eva(type: ServerEvaType, isOk: Boolean)
    }
}
