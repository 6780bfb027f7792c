/*
 * Builds HttpResultObserver instances from plain handlers and offers helpers for request bodies
 * and lifecycle subjects. The factory methods form a chain. createSimpleCallback calls
 * createCallbackWithRunnable without a runnable, which wraps the runnable as a two-argument error
 * handler for createCallbackWithError. That method adapts the Consumer and calls
 * createCallbackWithHandlers, which holds all response handling. ParamsBuilder, toJsonParams and
 * createJsonBody turn key/value pairs into a JSON request body.
 */
package com.tellador.customer.model;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.tellador.customer.LifecycleSubjectProvider;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.teachVideo.VideoFullPageActivity;
import com.tellador.customer.util.ToastUtil;
import com.tellador.customer.view.activity.LoginActivity;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CallbackFactory {

    private static final Gson GSON = new Gson();

    public static <T> HttpResultObserver<T> createSimpleCallback(Context context, @NonNull Consumer<T> resultHandler) {
        return createCallbackWithRunnable(context, resultHandler, null);
    }

    public static <T> HttpResultObserver<T> createCallbackWithHandlers(
            Context context, @Nullable Function2<String, T, Unit> resultHandler,
            @Nullable Function2<Integer, String, Unit> errorHandler) {
        // Success goes to resultHandler, an expired session opens the login screen, and other
        // failures go to errorHandler or a toast.
        return new HttpResultObserver<T>() {
            @Override
            public void onSuccess(String message, T data) {
                try {
                    if (resultHandler != null) {
                        // Gson decodes an untyped JSON object into a LinkedTreeMap, so a response
                        // of {} reaches the handler as null data instead of an empty map.
                        if (data instanceof LinkedTreeMap) {
                            //如果是空包裹
                            if (((LinkedTreeMap) data).size() == 0) {
                                resultHandler.invoke(message, null);
                                return;
                            }
                        }
                        resultHandler.invoke(message, data);
                    }
                } catch (Throwable e) {
                    // Exceptions thrown by the handler are printed here and not rethrown.
                    e.printStackTrace();
                }

            }

            @Override
            public void onSessionExpired(Integer errCode, String message) {
                //如果在看片模式则取出当前活动fragment跳转
                Fragment shouldFetchAct = null;
                // In the full-screen video activity the login screen is started from the first
                // resumed fragment, skipping the fragment Glide attaches. With any other context,
                // or if no fragment is resumed, LoginActivity.start is used.
                if (context instanceof VideoFullPageActivity) {
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    List<Fragment> allFrags = fm.getFragments();
                    for (Fragment frag : allFrags) {
                        if (!(frag instanceof SupportRequestManagerFragment) && frag.isResumed()) {
                            shouldFetchAct = frag;
                            break;
                        }
                    }
                }
                if (shouldFetchAct != null) {
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(shouldFetchAct.requireActivity(), null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    shouldFetchAct.startActivity(intent, compat.toBundle());
                } else {
                    LoginActivity.start(context);
                }
                if (errorHandler != null) {
                    // Error code 2 reaches the handler with a fixed login prompt in place of the
                    // server message.
                    if (errCode == 2) {
                        errorHandler.invoke(errCode, "请登录");
                    } else {
                        errorHandler.invoke(errCode, message);
                    }
                }
            }

            @Override
            public void onFailure(Integer errCode, String message) {
                // Because createCallbackWithRunnable always supplies an error handler, the toast
                // appears only when createCallbackWithHandlers or createCallbackWithError receives
                // a null one.
                if (errorHandler != null) {
                    errorHandler.invoke(errCode, message);
                } else {
                    ToastUtil.show(message);
                }
            }
        };
    }

    public static <T> HttpResultObserver<T> createCallbackWithError(
            Context context, @NonNull Consumer<T> resultHandler,
            @Nullable Function2<Integer, String, Unit> errorHandler) {
        return createCallbackWithHandlers(context, toResultHandler(resultHandler), errorHandler);
    }

    public static <T> HttpResultObserver<T> createCallbackWithRunnable(
            Context context, @NonNull Consumer<T> resultHandler, @Nullable Runnable errorHandler) {
        // The error lambda exists even when the runnable is null, so createSimpleCallback callers
        // get silent failures rather than a toast.
        return createCallbackWithError(context, resultHandler, (c, s) -> {
            if (errorHandler != null) {
                errorHandler.run();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Adapts a Consumer to the two-argument handler and drops the message.
     */
    private static <T> Function2<String, T, Unit> toResultHandler(@NonNull Consumer<T> resultHandler) {
        return (msg, result) -> {
            resultHandler.accept(result);
            return Unit.INSTANCE;
        };
    }

    /**
     * Checks the three context types in this order and returns the first match's subject. Any
     * other context, including null, gives null.
     */
    public static PublishSubject<LifeCycleEvent> getLifeCycleSubject(Context ctx) {
        PublishSubject<LifeCycleEvent> subject = null;
        if (ctx instanceof LifecycleSubjectProvider) {
            subject = ((LifecycleSubjectProvider) ctx).lifecycleSubject();
        } else if (ctx instanceof BaseLifeCycleActivity) {
            subject = ((BaseLifeCycleActivity) ctx).getLifeCycleSubject();
        } else if (ctx instanceof BaseActivity) {
            subject = ((BaseActivity) ctx).getLifeCycleSubject();
        }
        return subject;
    }

    public static RequestBody createJsonBody(String jsonParams) {
        return RequestBody.create(jsonParams,
                MediaType.get("application/json; charset=utf-8"));
    }

    /**
     * Duplicate keys keep the last value: [("a",1),("a",2)] serialises as {"a":2}. Null values are
     * left out under Gson's default settings.
     */
    public static String toJsonParams(List<Pair<String, Object>> params) {
        Map<String, Object> paramsMap = new ArrayMap<>();
        for (Pair<String, Object> entry : params) {
            paramsMap.put(entry.first, entry.second);
        }
        return GSON.toJson(paramsMap);
    }

    /**
     * Single-use builder: build serialises the collected pairs, then drops the list and disables
     * the builder, so later add calls are ignored.
     */
    public static class ParamsBuilder {
        private List<Pair<String, Object>> params = new ArrayList<>();
        private boolean enabled = true;

        public ParamsBuilder() {
        }

        public ParamsBuilder add(String key, Object value) {
            if (!enabled) {
                return this;
            }
            params.add(new Pair<>(key, value));
            return this;
        }

        /**
         * Call this only once, because afterwards params is null and a second call hands null to
         * toJsonParams.
         */
        public String build() {
            String result = CallbackFactory.toJsonParams(params);
            params.clear();
            params = null;
            enabled = false;
            return result;
        }
    }
}
