/*
 * Requests an SMS code and runs a 60-second resend countdown on a TextView. sendCode passes the
 * number and type to SmsCodeRepository with a callback tied to the activity's lifecycle subject.
 * startCountdown keeps its subscription in the disposable field, which the other members share. A
 * failed send and onCleared both dispose that subscription and clear the field, so the countdown
 * stops once the request fails or the ViewModel is discarded.
 */
package com.ixsatix.bclient.stores.viewmodel

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.tellador.customer.model.SmsCodeRepository
import com.tellador.customer.shoppingcart.RequestCallback
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SendCodeViewModel:ViewModel(){
    /**
     * Holds the running countdown subscription; it is null before startCountdown, after a failed
     * send or after onCleared.
     */
    private var disposable:Disposable?=null
    fun sendCode(activity: BaseLifeCycleActivity,tel:String,type:Int,onSuccess:(()->Unit)?,onFailure: ((msg:String)->Unit)?){
        val requestCallback=object: RequestCallback<String>(activity){
            override fun onSuccess(data: String?, t: String) {
                super.onSuccess(data, t)
                onSuccess?.invoke()
            }

            override fun onFailure(code: Int?, msg: String?) {
                super.onFailure(code, msg)
                this@SendCodeViewModel.disposable?.let { d->
                    if (!d.isDisposed){
                        d.dispose()
                        this@SendCodeViewModel.disposable=null
                    }
                }
                onFailure?.invoke(msg ?: "")
            }
        }
        SmsCodeRepository.sendCode(tel,type,requestCallback,activity.lifeCycleSubject)
    }

    fun startCountdown(ctx:Context, sendSmsTv: TextView): Disposable {
        sendSmsTv.isEnabled = false
        // Emits 0 through 59, the first after a one-second delay and then one per second, on the
        // computation scheduler; the consumers run on the main thread because they change the
        // view.
        disposable=Flowable.intervalRange(
            0L,
            60L,
            1L,
            1L,
            TimeUnit.SECONDS
        ).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CountdownConsumer(sendSmsTv,ctx),
                ErrorConsumer(sendSmsTv)
            )
        return disposable!!
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.let { d->
            if (!d.isDisposed){
                d.dispose()
                disposable=null
            }
        }
    }
}
