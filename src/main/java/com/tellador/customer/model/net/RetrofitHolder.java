/*
 * Builds and caches one Retrofit-backed ApiService on an OkHttp client that adds JSON and token
 * headers. It also offers helpers that subscribe request observables with retries and main-thread
 * delivery. Callers pass an Observable and an Observer to subscribeWithLifecycle or
 * subscribeUntilDestroy. Given a PublishSubject of LifeCycleEvent, the subscription ends when the
 * chosen event is emitted; without one, it runs until the source finishes. whenServiceReady waits
 * for getApiService to have been called elsewhere, because it only polls the cached field and
 * never builds the service.
 */
package com.tellador.customer.model.net;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellador.customer.app.AppConfigs;
import com.tellador.customer.helper.OkHttpConfigurer;
import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.persist.PersistKeys;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHolder {
    private static final Charset utf8Charset = StandardCharsets.UTF_8;
    private static Context appContext;

    /**
     * Calls onReady at once if the service already exists. Otherwise it polls the static field
     * every 50 ms, starting after 25 ms, and calls onReady on an RxJava computation thread instead
     * of the caller's thread.
     */
    public static void whenServiceReady(Consumer<? super ApiService> onReady) {
        if (apiService != null) {
            onReady.accept(apiService);
        } else {
            // takeUntil passes the tick that sees a non-null service before completing, so onReady
            // runs once and polling then stops.
            Observable.interval(25, 50, TimeUnit.MILLISECONDS)
                    .takeUntil(aLong -> apiService != null)
                    .subscribe(aLong -> {
                        if (apiService != null) {
                            onReady.accept(apiService);
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * 用于订阅事件的最简单形式，请记住找到合适的时机停止。
     *
     * @param observable 需要订阅的发射器
     * @param subscriber 订阅者
     * @param untilEvent 与发射器的生命周期绑定的停止事件
     * @param lifeCycle  提供事件消息的主题，为空时不绑定生命周期，仅重试并在主线程观察
     */
    public static void subscribeWithLifecycle(Observable observable, Observer subscriber, LifeCycleEvent untilEvent, PublishSubject<LifeCycleEvent> lifeCycle) {
        // Without a lifecycle subject there is no stop event, so the subscription lasts until the
        // source completes, or fails after its retries. Results are posted to the main looper as
        // asynchronous messages.
        if (lifeCycle == null) {
            observable.retryWhen(new RetryWithDelay(3, 3))
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
                    .subscribe(subscriber);
        } else observable
                .compose(bindUntilEvent(untilEvent, lifeCycle, AndroidSchedulers.mainThread()))
                .subscribe(subscriber);
    }

    /**
     * 以DESTROY事件作为停止条件调用subscribeWithLifecycle。
     *
     * @see RetrofitHolder#subscribeWithLifecycle(Observable, Observer, LifeCycleEvent, PublishSubject)
     */
    public static void subscribeUntilDestroy(Observable observable, Observer subscriber, PublishSubject<LifeCycleEvent> lifeCycle) {
        subscribeWithLifecycle(observable, subscriber, LifeCycleEvent.DESTROY, lifeCycle);
    }

    /**
     * Created lazily by getApiService and reused afterwards; whenServiceReady polls this same
     * field.
     */
    private static ApiService apiService;
    /**
     * Keeps the call factory of the same client the service uses.
     */
    private static Call.Factory callFactory;

    public static ApiService getApiService() {
        // Only a call that finds the field null builds the client, Gson and Retrofit; later calls
        // return the cached service.
        if (apiService == null) {
            OkHttpClient client;
            {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                builder.retryOnConnectionFailure(true);
                // Connecting waits up to 15 s and each read up to 25 s. The header interceptor is
                // added before the logging one, so logging sees the headers it sets.
                builder.connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(25, TimeUnit.SECONDS)
                        .addInterceptor(createHeaderInterceptor());
                builder.eventListener(new EventListener() {
                    @Override
                    public void responseBodyEnd(Call call, long byteCount) {
                    }

                    @Override
                    public void responseBodyStart(Call call) {
                    }
                });
                HttpLoggingInterceptor logging;
                {
                    logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            Log.e("Sm Http Log", message);
                        }
                    });
                    // At level NONE this interceptor writes no log lines.
                    logging.level(HttpLoggingInterceptor.Level.NONE);
                }
                builder.addInterceptor(logging);
                // Runs last before build, so it receives the builder with every setting made
                // above.
                OkHttpConfigurer.INSTANCE.configure(builder);
                client = builder.build();
            }

            Gson gson;
            {
                // HttpResult bodies are parsed by HttpResultTypeAdapter, and fields are filtered
                // by FieldAnnotationExclusion. The same Gson instance serves every converter call.
                gson = new GsonBuilder()
                        .registerTypeAdapter(HttpResult.class, new HttpResultTypeAdapter())
                        .setExclusionStrategies(new FieldAnnotationExclusion())
                        .create();
            }
            // createAsync makes the RxJava adapter run calls through OkHttp's asynchronous
            // enqueue, so requests do not block the subscribing thread.
            final Retrofit retrofit =
                    new Retrofit.Builder()
                            .baseUrl(AppConfigs.Server.getBaseUrl())
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                            .client(client).build();
            apiService = retrofit.create(ApiService.class);
            callFactory = retrofit.callFactory();
        }
        return apiService;
    }

    /**
     * Sets the Content-Type and Accept headers to JSON, replacing any existing values, and sends
     * the stored token only when it is non-empty. After HttpResultObserver clears the token on
     * session expiry, later requests go out without it.
     */
    public static Interceptor createHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                //请求体定制：统一添加token
                requestBuilder.header("Content-Type", "application/json");
                requestBuilder.header("Accept", "application/json");
                // Read on every request, so a token change applies to the next call without
                // rebuilding the client.
                String token = PersistKeys.INSTANCE.getToken();
                if (token != null && token.length() > 0) {
                    requestBuilder.header("token", token);
                }
                // Keeps the original method and body; only the headers change.
                Request request = requestBuilder.method(original.method(), original.body()).build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * 过滤上游的不需要的事件。这里将过滤出指定的一个事件。
     * 即在上游有多个事件回调的情况下，只获取回调的某个事件，其他事件都将过滤。
     *
     * @param desireEvent 期望获取的事件
     * @param lifecycle   创建|断开订阅关系时事件听生命周期的发射器
     * @return Observable<LifeCycleEvent> 生命周期事件的发射器
     */
    public static Observable<LifeCycleEvent> lifecycleFilter(final LifeCycleEvent desireEvent, PublishSubject<LifeCycleEvent> lifecycle) {
        // Because the source is a PublishSubject, only events emitted after subscription count. An
        // event sent before subscribing never ends the stream.
        return lifecycle.filter(new Predicate<LifeCycleEvent>() {
            @Override
            public boolean test(LifeCycleEvent event) throws Exception {
                return event.equals(desireEvent);
            }
        }).take(1);//take 1相当于java.util.Iterator#next()-的进入仅取出一个操作，所以取1。
    }

    /**
     * Observable使用bindUntilEvent操作符完成绑定事件。
     *
     * @param event     目标事件
     * @param lifecycle 绑定事件与lifecycle所以该事件共享一个资源.　且能确保lifecycle 是来自同一层级（同一parent）的,否则事件无效，后果就是你的订阅者一直占用网络资源
     * @param scheduler rxjava的线程调度器
     * @return 绑定了停止事件、重试及线程调度的转换器
     */
    public static <T> ObservableTransformer<T, T> bindUntilEvent(final LifeCycleEvent event, final PublishSubject<LifeCycleEvent> lifecycle, final Scheduler scheduler) {
        // Each applied stream gets a new RetryWithDelay, so retry counts are not shared between
        // requests.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource apply(Observable<T> observable) {
                // takeUntil comes after retryWhen, so a stop event also ends retries, including
                // while a retry is waiting out its delay.
                return observable.retryWhen(new RetryWithDelay(3, 3))
                        .takeUntil(lifecycleFilter(event, lifecycle))
                        .observeOn(scheduler);
            }
        };
    }

    /**
     * Stores the context in a static field, so the reference lives as long as the class.
     */
    public static void setAppContext(Context ctx) {
        appContext = ctx;
    }

    /**
     * Used with retryWhen: each error from the source becomes an item of attempts, and the
     * returned stream either resubscribes when the timer emits or fails with the error. Example
     * with (3, 3): errors 1 to 3 each wait 3 s and retry; the fourth error makes retryCount 4,
     * which is greater than 3, so the error goes downstream.
     */
    public static class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

        private int maxRetries;
        private int delaySeconds;
        /**
         * Counts retries over the life of the instance and is never reset; each call site in this
         * class creates a new instance.
         */
        private int retryCount;

        /**
         * Argument order is delay first, then the retry limit.
         */
        public RetryWithDelay(int delaySeconds, int maxRetries) {
            this.delaySeconds = delaySeconds;
            this.maxRetries = maxRetries;
        }

        @Override
        public ObservableSource<?> apply(Observable<Throwable> attempts) throws Exception {
            return attempts.flatMap(new Function<Throwable, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Throwable throwable) throws Exception {
                    // An unknown host fails at once, without a delay and without counting toward
                    // maxRetries.
                    if (throwable instanceof UnknownHostException) {
                        return Observable.error(throwable);
                    } else if (++retryCount <= maxRetries) {
                        return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                    } else return Observable.error(throwable);
                }
            });
        }

    }

}
