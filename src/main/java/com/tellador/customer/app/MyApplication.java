/*
 * Holds the application instance for the whole process and runs the one-time start-up of image
 * loading, activity tracking, the video module, push and analytics. It also offers session helpers
 * built on PersistKeys. The static instance is set in onCreate before init runs, and every static
 * accessor returns null until then. The class also keeps the latest location fix for screens such
 * as the address picker, and a list of callbacks that wait for a sign-in token.
 */
package com.tellador.customer.app;

import android.app.Application;
import android.content.Context;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.haohaohu.cachemanage.CacheUtil;
import com.example.videoplaymodule.VideoModuleIniter;
import com.ixsatix.bclient.stores.common.ActivityStackUtil;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.persist.QuickAccessRegistry;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import app.image.loader.GlideImageLoader;
import app.image.loader.ImageLoaderProxy;

/**
 * The app's Application, named in the manifest. AppContextHolder reads the static field
 * {@code instance} by reflection, so it keeps that name.
 */
public class MyApplication extends Application {
    public static MyApplication instance;

    /**
     * Makes init run only once. It is read and written only inside the synchronized init.
     */
    private static boolean initialized;

    /** The last location fix LocationHelper received; null before the first. */
    private AMapLocation location;

    /**
     * getInstance, peekInstance and appContext all return the same field, which is null before
     * onCreate.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /** The application once onCreate has run; null before. */
    public static MyApplication peekInstance() {
        return instance;
    }

    public static Context appContext() {
        return instance;
    }

    /** The start-up work; runs once, from onCreate or from the first caller that needs it. */
    public static synchronized void init() {
        // A call made before onCreate sets instance returns without marking the work done, so a
        // later call still performs it.
        if (initialized || instance == null) {
            return;
        }
        // Set before the work starts, so a nested call made during start-up returns at once.
        initialized = true;
        ImageLoaderProxy.INSTANCE.setDelegate(new GlideImageLoader(instance));
        ActivityStackUtil.INSTANCE.registerLifeCallback();
        VideoModuleIniter.INSTANCE.init();
        // Loading PersistKeys registers the login check with QuickAccessRegistry.
        instance.hasLoginToken();
        JPushInterface.init(instance);
        JAnalyticsInterface.init(instance);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    public boolean isLogin() {
        return QuickAccessRegistry.INSTANCE.isLoggedIn();
    }

    public boolean hasLoginToken() {
        return !TextUtils.isEmpty(PersistKeys.INSTANCE.getToken());
    }

    /**
     * Signs the user out on this device: the session (token, user id) and the profile kept for the
     * screens (nickname, avatar, cached user-centre numbers) are dropped. The phone number stays, so
     * the sign-in screen can offer it again.
     */
    public void clearUserData() {
        // An empty token makes hasLoginToken false. Callbacks already waiting in tokenWaiters stay
        // queued.
        PersistKeys.INSTANCE.setToken("");
        PersistKeys.INSTANCE.setUserId(0);
        PersistKeys.INSTANCE.setNickname("");
        PersistKeys.INSTANCE.setAvatarUrl("");
        CacheUtil.clear("user_center_info");
    }

    public void logout() {
        clearUserData();
    }

    /** Registers the signed-in user with push under the alias "uid" + id, as PersistKeys does. */
    public void setPushAlias() {
        int userId = PersistKeys.INSTANCE.getUserId();
        // User id 0, the value clearUserData writes, means signed out, and no alias is registered.
        if (userId > 0) {
            // Sequence number 1 tags this request. For example, user 42 gets the alias uid42.
            JPushInterface.setAlias(this, 1, "uid" + userId);
        }
    }

    /** Hands the stored user on to the services that key on it (push) once it was loaded again. */
    public void refreshUserData() {
        setPushAlias();
    }

    /** Callers waiting for a sign-in token; PersistKeys hands each saved token on through onTokenSaved. */
    private final java.util.List<kotlin.jvm.functions.Function1<String, kotlin.Unit>> tokenWaiters = new java.util.ArrayList<>();

    /** Runs the callback with the sign-in token: now if one is stored, else once one is saved. */
    public synchronized void awaitToken(kotlin.jvm.functions.Function1<String, kotlin.Unit> callback) {
        String token = PersistKeys.INSTANCE.getToken();
        // An empty token queues the callback. A stored token runs it at once on the caller's
        // thread, while the lock is still held.
        if (TextUtils.isEmpty(token)) tokenWaiters.add(callback); else callback.invoke(token);
    }

    public synchronized void onTokenSaved(String token) {
        // An empty token is ignored, so the waiters stay queued until a non-empty token arrives.
        if (TextUtils.isEmpty(token)) return;
        // Waiters run in the order they were added, on the saving thread and under the lock. The
        // list is then emptied, so each waiter runs only once.
        for (kotlin.jvm.functions.Function1<String, kotlin.Unit> waiter : tokenWaiters) waiter.invoke(token);
        tokenWaiters.clear();
    }

    public AMapLocation getLocation() {
        return location;
    }

    /**
     * Each call replaces the previous fix, and readers get whichever fix was set last.
     */
    public void setLocation(AMapLocation location) {
        this.location = location;
    }
}
