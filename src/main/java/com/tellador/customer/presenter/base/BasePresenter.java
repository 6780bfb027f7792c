/*
 * Holds a presenter's view and finds its AppCompatActivity, which is either the view itself or a
 * fragment view's host. When that activity is found and not finishing, the constructor registers
 * onLifecycleDestroy, which calls detachView, with the activity's lifecycle; otherwise detachView
 * must be called directly.
 */
package com.tellador.customer.presenter.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tellador.customer.callback.BaseView;
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public abstract class BasePresenter<T extends BaseView> {
    /**
     * Null after detachView, so subclasses check it before use.
     */
    protected T view;
    protected WeakReference<AppCompatActivity> activityRef;
    public BasePresenter(T view) {
        this.view = view;
        if(view instanceof AppCompatActivity){
            activityRef = new WeakReference<>((AppCompatActivity) view);
        } else if(view instanceof Fragment){
            // The host is cast to AppCompatActivity, so it must be one; a null or finishing host
            // leaves activityRef null.
            Activity activity = ((Fragment)view).getActivity();
            if(activity!=null && !activity.isFinishing()){
                activityRef = new WeakReference<>((AppCompatActivity) activity);
            }
        }
        if(activityRef!=null){
            AppCompatActivity activity = activityRef.get();
            if(activity!=null && !activity.isFinishing()) {
                // Detach the view when the hosting activity is destroyed
                activity.getLifecycle().addObserver(new OnDestroyLifeObserver(this::onLifecycleDestroy));
            }
        }
    }

    private Unit onLifecycleDestroy(){
        detachView();
        return Unit.INSTANCE;
    }

    public void detachView(){
        view = null;
    }
}
