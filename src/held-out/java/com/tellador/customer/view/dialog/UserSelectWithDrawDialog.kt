/*
 * A bottom-sheet dialog that lets the user pick WeChat or Alipay as the withdrawal method and
 * reports the choice when it closes. After the view exists, each row is filled from the
 * repository's payment models (id 1 for WeChat, 2 for Alipay), and the two checkboxes are kept
 * mutually exclusive through updateCheckState. selectedPayType holds the current choice (0 WeChat,
 * 1 Alipay), and onDismiss passes it to the listener given to setOnDismissListener. onStart sizes
 * the window from the height read off the inflated layout.
 */
package com.tellador.customer.view.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox

import androidx.fragment.app.DialogFragment

import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentUserSelectWithdrawDialogBinding
import com.tellador.customer.databinding.IncludeUserSelectWithdrawItemLayoutBinding
import com.tellador.customer.model.WealthRepository as PaymentManager
import com.tellador.customer.model.entity.res.UserCenterWealthResult
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils

import com.ixsatix.bclient.stores.enhance.ResourceHelper

/**
 * desc   :用户选择使用微信还是支付宝提现的对话框
 */
class UserSelectWithDrawDialog : DialogFragment() {
    private var weChatModel: UserCenterWealthResult.PaymentModel? = null
    private var aliPayModel: UserCenterWealthResult.PaymentModel? = null
    private var dismissListener: ((Int) -> Unit)? = null
    /**
     * Binds to requireView(), so it must not be read before onCreateView has returned; its first
     * use is in onActivityCreated.
     */
    private val rootBinding by lazy {
        FragmentUserSelectWithdrawDialogBinding.bind(requireView())
    }

    /**
     * Starts as -2, the ViewGroup.LayoutParams.WRAP_CONTENT value, and changes only when the
     * layout root declares a positive fixed height.
     */
    private var contentHeight = -2

    /**
     * 当前选择的支付类型 0.微信 1.支付宝
     */
    private var selectedPayType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The activity's content view is passed as the parent when it is a ViewGroup; otherwise
        // the fragment's container is passed.
        val view = ViewUtils.inflateLayout(context, R.layout.fragment_user_select_withdraw_dialog, activity?.window?.findViewById<View?>(
            Window.ID_ANDROID_CONTENT
        ).run {
            if (this is ViewGroup) this else container
        })
        view.run {
            if (layoutParams.height > 0) {
                contentHeight = layoutParams.height
            }
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the cancel button, so the listener receives the last
        // selection, or 0 if nothing was changed.
        dismissListener?.invoke(selectedPayType)
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val q = PaymentManager.getInstance()
        // The repository ids (1 and 2) differ from the selectedPayType codes (0 and 1).
        weChatModel = q.getPaymentModel(1)
        aliPayModel = q.getPaymentModel(2)
        //绑定微信
        bindWeChatItem(rootBinding.weChatLL)
        //绑定支付宝
        bindAliPayItem(rootBinding.aliPayLL)
        //微信行的点击事件
        rootBinding.weChatLL.run {
            root.setOnClickListener(::onWeChatRowClick)
        }
        //支付宝的点击事件
        rootBinding.aliPayLL.run {
            root.setOnClickListener(::onAliPayRowClick)
        }
        //微信或支付宝的绑定点击事件
        rootBinding.weChatLL.run {
            root.setOnClickListener { onWeChatBindClick(q) }
        }
        rootBinding.aliPayLL.run {
            root.setOnClickListener { onAliPayBindClick(q) }
        }
        rootBinding.titleTv.run {
            text = ResourceHelper.getString(R.string.select_the_withdrawal_method)
        }
        //取消按钮的点击事件
        rootBinding.cancelBtn.setOnClickListener(::onCancelClick)
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun bindAliPayItem(binding: IncludeUserSelectWithdrawItemLayoutBinding) {
        binding.icon.setImageResource(R.mipmap.pay_alipay)
        binding.title.text = ResourceHelper.getString(R.string.alipay_pay)
        binding.subTitle.text = ResourceHelper.getString(R.string.to_bind)
        binding.checkBox.isChecked = false
        // When a bound Alipay model exists, the placeholder texts are replaced with its number and
        // its user name.
        aliPayModel?.run {
            binding.title.text = number.toString()
            binding.subTitle.text = getString(R.string.username) + ": " + name
        }
        // The listener is attached after isChecked is set, so this initial state triggers no
        // callback.
        binding.checkBox.bindCheckChangeListener()
    }

    private fun bindWeChatItem(binding: IncludeUserSelectWithdrawItemLayoutBinding) {
        binding.icon.setImageResource(R.mipmap.pay_wechat)
        binding.title.text = ResourceHelper.getString(R.string.wx_pay)
        binding.subTitle.text = ResourceHelper.getString(R.string.to_bind)
        // WeChat is the default selection, and selectedPayType is reset to match it.
        binding.checkBox.isChecked = true
        selectedPayType = 0
        weChatModel?.run {
            binding.title.text = number.toString()
            binding.subTitle.text = getString(R.string.username) + ": " + name
        }
        binding.checkBox.bindCheckChangeListener()
    }

    private fun CheckBox.bindCheckChangeListener() {
        this.setOnCheckedChangeListener { buttonView, isChecked ->
            val weChatIsNear =
                buttonView?.parent == rootBinding.weChatLL.root
            // Unchecking a box selects the other one, so exactly one box stays checked. For
            // example, if the WeChat box is unchecked, weChatIsNear is true and isChecked is
            // false, so updateCheckState(1) runs.
            if (isChecked) {
                //说明当前被选中了
                if (weChatIsNear)
                    updateCheckState(0)
                else updateCheckState(1)
            } else {
                //说明当前取消选择了
                if (weChatIsNear) updateCheckState(1)
                else updateCheckState(0)
            }
        }
    }

    /**
     * 更新当前显示的UI的打勾状态
     * @param position Int 0.微信 1.支付宝
     */
    private fun updateCheckState(position: Int) {
        // Setting isChecked here re-enters bindCheckChangeListener only for a box whose state
        // actually changes. For example, checking Alipay calls updateCheckState(1), which unchecks
        // WeChat; that fires updateCheckState(1) again, which changes nothing, so the calls stop.
        selectedPayType = position
        rootBinding.run {
            if (position == 0) {
                weChatLL.checkBox.isChecked = true
                aliPayLL.checkBox.isChecked = false
            } else {
                weChatLL.checkBox.isChecked = false
                aliPayLL.checkBox.isChecked = true
            }
        }
    }

    private fun onAliPayRowClick(view: View) {
        val alipayIsChecked = rootBinding.aliPayLL.checkBox.isChecked
        rootBinding.aliPayLL.checkBox.isChecked = !alipayIsChecked
    }

    private fun onWeChatRowClick(view: View) {
        val weChatRowIsChecked = rootBinding.weChatLL.checkBox.isChecked
        rootBinding.weChatLL.checkBox.isChecked = !weChatRowIsChecked
    }

    private fun onAliPayBindClick(q: PaymentManager) {
        // Builds a bundle with bindType 2 and, when a model exists, adds that model under
        // "payModel".
        val payModel = q.getPaymentModel(2)
        val bindBundle = Bundle()
        bindBundle.putInt("bindType", 2)
        payModel?.run {
            bindBundle.putParcelable("payModel", this)
        }
    }

    private fun onWeChatBindClick(q: PaymentManager) {
        // Builds a bundle with bindType 1 and, when a model exists, adds that model under
        // "payModel".
        val payModel = q.getPaymentModel(1)
        val bindBundle = Bundle()
        bindBundle.putInt("bindType", 1)
        payModel?.run {
            bindBundle.putParcelable("payModel", this)
        }
    }


    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                // With 0 dp the inset is zero, so the transparent background fills the full window
                // width.
                val margin: Int = DensityUtils.dpToPx(0f)
                setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), margin, 0, margin, 0))
                val lp = attributes
                lp.gravity = Gravity.BOTTOM
                // Either WRAP_CONTENT or the fixed height captured in onCreateView, which pins the
                // sheet to the bottom of the screen at full screen width.
                lp.height = contentHeight
                lp.width = ScreenUtil.getScreenWidth(this.context)
                attributes = lp
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnDismissListener(listener: (Int) -> Unit) {
        dismissListener = listener
    }

}
