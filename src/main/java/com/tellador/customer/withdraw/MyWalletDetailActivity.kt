package com.tellador.customer.withdraw

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tellador.customer.R
import com.tellador.customer.dialog.UserSelectWithDrawDialog
import com.tellador.customer.model.WealthRepository
import com.tellador.customer.model.entity.eventbus.ThirdPayBindSuccessEvent
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.util.ActivityLauncher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的钱包: the balance the server keeps for the user, the way to the coupons, and the choice of the
 * withdrawal account (WeChat or Alipay), from which an account is bound.
 */
class MyWalletDetailActivity : BaseLifeCycleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet_detail)
        ViewUtils.setCommonTitle(this, "我的钱包")
        findViewById<View>(R.id.walletCouponsLL).setOnClickListener {
            ActivityLauncher.startActivity(this, AllCouponsActivity::class.java)
        }
        findViewById<View>(R.id.walletWithdrawLL).setOnClickListener {
            UserSelectWithDrawDialog().show(supportFragmentManager, "withdraw")
        }
        EventBusUtils.register(this)
        loadWealth()
    }

    private fun loadWealth() {
        val repository = WealthRepository.getInstance()
        repository.fetchWealth(this) { wealth ->
            // Kept for the withdrawal dialog, which reads the bound accounts from it.
            repository.setWealth(wealth)
            findViewById<TextView>(R.id.walletBalanceTv).text = wealth.balance.toString()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdPayBound(event: ThirdPayBindSuccessEvent) {
        loadWealth()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
}
