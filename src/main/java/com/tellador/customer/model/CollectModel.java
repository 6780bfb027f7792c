/*
 * Wraps the collect requests in a lazily created singleton, each one building a JSON body through
 * RequestBuilder and handing the parsed result to a Consumer, with an optional Runnable for the
 * end of the request. Every method runs the same chain in the same order: withContext, then
 * addParam, then serviceCall, then a callback method, then execute.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.google.gson.JsonElement;
import com.tellador.customer.model.entity.res.CollectListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.net.TellaDorApi;

import java.util.ArrayList;

public class CollectModel {

    /**
     * The nested holder is initialised by the JVM on the first getInstance call, so the single
     * instance is created lazily and only once.
     */
    private static class Holder {
        private static final CollectModel INSTANCE = new CollectModel();
    }

    public static CollectModel getInstance() {
        return Holder.INSTANCE;
    }

    public void setCollectStatus(Context context, int id, int status, Consumer<EmptyResult> success, Runnable finish) {
        new RequestBuilder<EmptyResult>().withContext(context)
                .addParam("id", id)
                .addParam("status", status)
                .serviceCall(TellaDorApi::deleteCollect)
                .onSuccessWithFinally(success, finish)
                .execute();
    }

    /**
     * Wraps the single outId and type into one-element lists, so a single lookup goes through the
     * same request as getCollectStates.
     */
    public void getCollectState(Context context, int outId, int type, Consumer<JsonElement> success,@Nullable Runnable finally_) {
        ArrayList<Integer> outIdList = new ArrayList<>();
        outIdList.add(outId);
        ArrayList<Integer> typeList = new ArrayList<>();
        typeList.add(type);
        getCollectStates(context, outIdList, typeList, success,finally_);
    }

    /**
     * outIdList and typeList are sent side by side as JSON arrays under their own names, and the
     * raw JsonElement reaches success without being parsed into a type.
     */
    public void getCollectStates(Context context, ArrayList<Integer> outIdList,
                                 ArrayList<Integer> typeList, Consumer<JsonElement> success,
                                 @Nullable Runnable finally_) {
        new RequestBuilder<JsonElement>().withContext(context)
                .addParam("outIdList", outIdList)
                .addParam("typeList", typeList)
                .serviceCall(TellaDorApi::addCollect)
                .onSuccessWithFinally(success,finally_)
                .execute();
    }

    public void getCollectList(Context context, int type, int page, int pageSize,
                               Consumer<PageInfoResult<CollectListResult>> success, @Nullable Runnable finish) {
        // A pageSize of zero or below falls back to 20, so 0 and -5 both request 20 items; page is
        // sent unchanged.
        if(pageSize<=0) pageSize = 20;
        new RequestBuilder<PageInfoResult<CollectListResult>>().withContext(context)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("pageSize", pageSize)
                .serviceCall(TellaDorApi::getCollectList)
                .onSuccessWithFinally(success, finish)
                .execute();
    }

}
