/*
 * Wraps each subclass layout in a shared LoadLayout root and runs the subclass setup hooks once.
 * The setup hooks run only after the activity is created and the fragment is resumed. The fragment
 * also pushes pause, stop and destroy events to a PublishSubject for observers. Subclass view
 * state goes into the arguments under "saved_state" when the view is destroyed or state is saved.
 * That state is read back in onActivityCreated.
 */
package com.tellador.customer.view.fragment.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tellador.customer.R;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.view.activity.LoginActivity;
import com.tellador.customer.view.widget.loadlayout.LoadLayout;

import io.reactivex.subjects.PublishSubject;

import java.util.Objects;

public abstract class BaseFragment extends Fragment {
    /**
     * 最外层的布局
     */
    private View rootView;
    /**
     * Holds the same object as rootView, cast to LoadLayout; it is set on the first onCreateView
     * and stays null until then.
     */
    private LoadLayout loadLayout;
    /**
     * 装填布局inflater
     */
    protected LayoutInflater layoutInflater;

    /**
     * 用于生命周期状态的保存
     */
    public PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();

    /**
     * 获取到当前Fragment的生命周期状态订阅
     */
    public PublishSubject<LifeCycleEvent> getLifeCycleSubject() {
        return lifecycleSubject;
    }

    @CheckResult
    public View findViewById(@IdRes int id) {
        // Throws NullPointerException with this message if called before onCreateView has inflated
        // rootView.
        return Objects.requireNonNull(rootView, "Please check your root layout ID legitimacy or view is not empty before calling this method!").findViewById(id);
    }

    /**
     * 加载用到的布局
     *
     * @return 加载用到的布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View的代码写在这个方法中
     */
    protected abstract void initView();

    /**
     * 初始化监听的代码写在这个方法中
     */
    protected abstract void initListener();

    /**
     * 初始化数据导入的代码写在这个方法中
     */
    protected abstract void initData();

    /**
     * Never reset in this class, so initView, initListener and initData run at most once per
     * instance, even when the view is recreated.
     */
    protected boolean hasLoaded;

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    public void navigateToLogin() {
        LoginActivity.start(getContext());
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        isActivityCreated = true;
        // loadData runs from whichever of onActivityCreated or ON_RESUME comes second, since each
        // checks the other's flag.
        if (isResumed) {
            loadData();
        }
        // On a first creation the fragment is not yet resumed, so this restore runs before
        // initView; onRestoreViewState cannot rely on views being set up.
        restoreFromArguments();
    }

    public void loadData() {
        if (!hasLoaded) {
            hasLoaded = true;
            initView();
            initListener();
            initData();
        }
    }

    private boolean isActivityCreated;
    private boolean isResumed;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println(getClass().getSimpleName()+" onCreate...");
        // Tracks resume and pause through the lifecycle so isResumed mirrors the resumed state
        // without overriding onResume.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                if(event==Lifecycle.Event.ON_RESUME){
                    isResumed=true;
                    if (isActivityCreated) {
                        loadData();
                    }
                }else if(event==Lifecycle.Event.ON_PAUSE){
                    isResumed=false;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        // rootView is not cleared in onDestroyView, so a later onCreateView returns the same view
        // tree without inflating again.
        if (null == rootView) {
            try {
                rootView = inflater.inflate(R.layout.fragment_base, container, false);
            } catch (Resources.NotFoundException e) {

            }

            // If inflation threw NotFoundException, rootView is still null here and this throws
            // with the given message.
            rootView = Objects.requireNonNull(rootView, "The root layout is empty due to the illegal ID of the root layout. Please check and retry!");
            View view =
                    inflater.inflate(getLayoutId(), (ViewGroup) rootView, false);
            // The cast assumes the root element of fragment_base is a LoadLayout; any other root
            // type throws ClassCastException.
            loadLayout = (LoadLayout) rootView;
            //设置显示的具体内容
            loadLayout.setContentView(view);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
    }

    @Override
    public void onDestroyView() {
        // Detaches the kept root from its old container so the same view can be added to a new one
        // later.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        }
        // Cleared so a resume before the next onActivityCreated does not call loadData.
        isActivityCreated=false;
        // Runs before super.onDestroyView, while getView still returns the view, so
        // buildSavedState is reached.
        saveViewState();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(LifeCycleEvent.PAUSE);
        super.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //同时在此保存视图状态，使其也写入arguments
        saveViewState();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(LifeCycleEvent.STOP);
        super.onStop();
    }


    //*******************************************************************
    //**********************以下代码用于保存Fragment销毁时的状态*******************
    //*******************************************************************

    private Bundle savedState;

    private void saveViewState() {
        // With no view, the last built savedState is kept; for example, onSaveInstanceState after
        // onDestroyView writes the Bundle captured at view destruction.
        if (null != getView()) {
            savedState = buildSavedState();
        }
        if (null != savedState) {
            Bundle bundle = this.getArguments();
            if (null != bundle) {
                // State is written only when the fragment has arguments; with null arguments it
                // exists only in the savedState field.
                bundle.putBundle("saved_state", savedState);
            }
        }
    }

    private void restoreViewState() {
        if (null != savedState) {
            onRestoreViewState(this.savedState);
        }
    }

    private boolean restoreFromArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the field with the copy from arguments, which may be null, in which case
            // nothing is restored.
            savedState = bundle.getBundle("saved_state");
            if (savedState != null) {
                restoreViewState();
                return true;
            }
        }
        return false;
    }

    protected void onSaveViewState(@Nullable Bundle outState) {
    }

    protected void onRestoreViewState(@Nullable Bundle state) {
    }

    /**
     * A new Bundle is built each time, so keys a subclass stops writing are dropped from the next
     * save.
     */
    private Bundle buildSavedState() {
        Bundle bundle = new Bundle();
        this.onSaveViewState(bundle);
        return bundle;
    }
    //*******************************************************************
    //**********************以上代码用于保存Fragment销毁时的状态*******************
    //*******************************************************************
}
