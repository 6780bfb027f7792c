/*
 * Singleton for message requests. Most methods build an HttpResultObserver from a Consumer with
 * CallbackFactory.createSimpleCallback and subscribe it with the activity's lifecycle subject.
 * Paged requests send startId, a page size of 20 and the type in a JSON body made by
 * CallbackFactory.ParamsBuilder. Failures in the simple callbacks produce no toast, because
 * createSimpleCallback installs an error handler that does nothing.
 */
package com.tellador.customer.model;

import androidx.core.util.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tellador.customer.model.entity.res.HotEventsMessageResult;
import com.tellador.customer.model.entity.res.MessageResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.util.SafeUtils;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import okhttp3.RequestBody;

public class MessageRepository {

    public static int TYPE_SYSTEM = 1;

    public static int TYPE_ORDER = 2;

    public static int TYPE_ACTIVITY = 3;

    private static class Holder {
        private static final MessageRepository INSTANCE = new MessageRepository();
    }

    public static MessageRepository getInstance() {
        return Holder.INSTANCE;
    }

    public void fetchSystemMessages(BaseLifeCycleActivity activity, Consumer<List<MessageResult>> callback) {
        HttpResultObserver<List<MessageResult>> observer = CallbackFactory.createSimpleCallback(activity, callback);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getAllMessages(), observer, activity.getLifeCycleSubject());
    }

    public void fetchMessages(BaseLifeCycleActivity activity, int type, int startId, Consumer<List<MessageResult>> callback) {
        // pageSize goes out as the string "20" while startId and type are numbers, for example
        // startId 0, pageSize "20", type 2.
        RequestBody body = CallbackFactory.createJsonBody(new CallbackFactory.ParamsBuilder()
                .add("startId", startId)
                .add("pageSize", "20")
                .add("type", type)
                .build());
        HttpResultObserver<List<MessageResult>> observer = CallbackFactory.createSimpleCallback(activity, callback);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getMessagesByType(body), observer,
                activity.getLifeCycleSubject());
    }

    /**
     * Sends the same body as fetchMessages but receives raw JSON and converts it here.
     */
    public void fetchHotEvents(BaseLifeCycleActivity activity, int type, int startId,
                               Consumer<List<HotEventsMessageResult>> callback) {
        RequestBody body = CallbackFactory.createJsonBody(new CallbackFactory.ParamsBuilder()
                .add("startId", startId)
                .add("pageSize", "20")
                .add("type", type)
                .build());
        // SafeUtils.runSafely wraps both creating the observer and subscribing.
        SafeUtils.runSafely(() -> {
            HttpResultObserver<JsonElement> hotObserver = CallbackFactory.createSimpleCallback(activity, result -> {
                // Only a JSON array is converted, using the shared Gson from GsonModel. Any other
                // response shape leaves callback uncalled.
                if (result.isJsonArray()) {
                    // getParameterized builds the List of HotEventsMessageResult type, which a
                    // plain class literal cannot express because of erasure.
                    TypeToken t = TypeToken.getParameterized(List.class, HotEventsMessageResult.class);
                    callback.accept(GsonModel.getInstance().getGson().fromJson(result, t.getType()));
                }
            });
            RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getMessageJsonByType(body), hotObserver,
                    activity.getLifeCycleSubject());
        });
    }

    /**
     * Unlike the other methods, the caller supplies both the observer and the lifecycle subject.
     */
    public void fetchUnreadMessageCount(HttpResultObserver<Integer> callback, PublishSubject<LifeCycleEvent> subject) {
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().countUnreadMessages(), callback, subject);
    }
}
