/*
 * Bottom-aligned dialog that lets the user choose a withdrawal method, WeChat or Alipay, and
 * reports the choice when it closes. After the activity is created it loads both payment models
 * from WealthRepository, fills the two rows and wires their checkboxes so exactly one stays
 * checked, with selectedType tracking it. Tapping a row opens its bind screen; every dismissal
 * passes selectedType to the callback given to setSelectionListener.
 */
package com.tellador.customer.dialog

import android.content.DialogInterface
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
import com.tellador.customer.model.WealthRepository
import com.tellador.customer.model.entity.res.UserCenterWealthResult
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ViewUtils

class UserSelectWithDrawDialog : DialogFragment() {
    /**
     * Bound lazily through requireView(), so it must not be read before onCreateView has returned;
     * the first access fixes the binding to that view.
     */
    private val binding: FragmentUserSelectWithdrawDialogBinding by lazy {FragmentUserSelectWithdrawDialogBinding.bind(
        requireView()
    )}
    /**
     * Applied to the window in onStart; it stays WRAP_CONTENT unless the inflated layout declares
     * a fixed height.
     */
    private var dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    private var weChatPayModel:UserCenterWealthResult.PaymentModel?=null
    private var aliPayModel:UserCenterWealthResult.PaymentModel?=null

    /**
     * 类型：0微信支付，1支付宝
     */
    private var selectedType = 0

    /**
     * Receives selectedType (0 or 1) from onDismiss.
     */
    private var selectionListener:((Int)->Unit)?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置dialog的样式：无标题
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //优先以Activity的内容视图作为父布局
        val rootView = ViewUtils.inflateLayout(
            context,
            R.layout.fragment_user_select_withdraw_dialog,
            ((activity?.window?.findViewById(Window.ID_ANDROID_CONTENT) as? ViewGroup) ?: container)
        )
        // Only a positive pixel height is kept; WRAP_CONTENT (-2) and MATCH_PARENT (-1) fail the
        // test and leave the default.
        if (rootView.layoutParams.height>0)dialogHeight = rootView.layoutParams.height
        return rootView
    }

    private fun bindCheckListener(box:CheckBox){
        // Keeps exactly one box checked: checking a box selects its row, and unchecking it selects
        // the other row. Example: unchecking Alipay (index 1) calls updateCheckBoxes(0), which
        // checks WeChat; the nested listener calls it again with 0, and the chain stops because a
        // CheckBox notifies only on a real state change.
        box.setOnCheckedChangeListener{button,checked->
            val index = if (button.parent == rootBinding.weChatLL.root) 0 else 1
            if (checked){
                updateCheckBoxes(index)
            }else{
                updateCheckBoxes(1-index)
            }
        }
    }

    private fun bindWeChatItem(binding:IncludeUserSelectWithdrawItemLayoutBinding){
        binding.wechatIcon.setImageResource(com.tellador.customer.R.mipmap.pay_wechat)
        binding.wechatAccountTv.text = "微信支付"
        // Set before bindCheckListener attaches, so this initial state fires no listener.
        binding.checkBox.isChecked = true
        selectedType = 0
        weChatPayModel?.let{
            binding.wechatAccountTv.text = it.number.toString()
            binding.wNameTv.text = "姓名: "+it.name
        }?:let {
            binding.wNameTv.text = "去绑定"
        }
        bindCheckListener(binding.checkBox)
    }

    private fun bindAliPayItem(binding:IncludeUserSelectWithdrawItemLayoutBinding){
        binding.wechatIcon.setImageResource(com.tellador.customer.R.mipmap.pay_alipay)
        binding.wechatAccountTv.text = "支付宝支付"
        binding.checkBox.isChecked = false
        aliPayModel?.let{
            binding.wechatAccountTv.text = it.number.toString()
            binding.wNameTv.text = "姓名: "+it.name
        }?:let {
            binding.wNameTv.text = "去绑定"
        }
        bindCheckListener(binding.checkBox)
    }

    fun setSelectionListener(listener:((Int)->Unit)?){
        selectionListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the close icon, so the caller gets the last
        // selection.
        selectionListener?.invoke(selectedType)
    }

    private fun updateCheckBoxes(type:Int){
        // Uses 0 and 1 for WeChat and Alipay, while the repository keys for the same methods are 1
        // and 2.
        selectedType = type
        val weChatBinding = rootBinding.weChatLL
        val aliPayBinding = rootBinding.aliPayLL
        when(type){
            0->{
                weChatBinding.checkBox.isChecked = true
                aliPayBinding.checkBox.isChecked = false
            }
            else->{
                weChatBinding.checkBox.isChecked = false
                aliPayBinding.checkBox.isChecked = true
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        // Both models must be loaded here, before the bind functions read the two fields.
        val payModel = WealthRepository.getInstance()
        weChatPayModel = payModel.getPaymentModel(1)
        aliPayModel = payModel.getPaymentModel(2)
        bindWeChatItem(rootBinding.weChatLL)
        bindAliPayItem(rootBinding.aliPayLL)
        rootBinding.weChatLL.root.setOnClickListener {
            val checkBox = rootBinding.weChatLL.checkBox
            checkBox.isChecked = !checkBox.isChecked
        }
        rootBinding.aliPayLL.root.setOnClickListener {
            val checkBox = rootBinding.aliPayLL.checkBox
            checkBox.isChecked = !checkBox.isChecked
        }

        // Tapping a row opens the bind screen for that method, reading the repository at click
        // time.
        rootBinding.weChatLL.root.setOnClickListener(WeChatBindClickListener(payModel))
        rootBinding.aliPayLL.root.setOnClickListener(AliPayBindClickListener(payModel))
        rootBinding.titleTv.text = "请选择提现方式"
        rootBinding.closeIv.setOnClickListener {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // 1.调整dialog的多出的空隙（主要是宽度）
        val dialog = dialog
        if (null != dialog) {
            val window = dialog.window
            if (window != null) {
                val margin = DensityUtils.dpToPx(0f)
                window.setBackgroundDrawable(
                    InsetDrawable(
                        ColorDrawable(0),
                        margin,
                        0,
                        margin,
                        0
                    )
                )
                // getAttributes returns the window's live params object; assigning it back at the
                // end makes the window apply the new gravity, height and width.
                val attributes = window.attributes
                window.attributes.gravity = Gravity.BOTTOM
                window.attributes.height = dialogHeight
                //宽度为屏幕宽度
                window.attributes.width = ScreenUtil.getScreenWidth(window.context)
                window.attributes = attributes
            }
        }
    }

    private val rootBinding: FragmentUserSelectWithdrawDialogBinding
        get() {
            return binding
        }
}
