/*
 * Singleton for shop comment requests, each built with the fluent HttpResultCallback. withContext
 * takes the caller's context, and addParam collects body fields. onResult sets the Consumer, and
 * apiWithArg or apiNoArg picks the ApiService call before execute sends it.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.tellador.customer.model.entity.res.CommentResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.net.ApiService;
import com.tellador.customer.persist.PersistKeys;

public class CommentRepository {

    /**
     * Private constructor, so the holder's instance is the only one.
     */
    private CommentRepository() {

    }

    private static class Holder {
        private static final CommentRepository INSTANCE = new CommentRepository();
    }

    public static CommentRepository getInstance() {
        return Holder.INSTANCE;
    }

    public void deleteComment(Context context, int id, Consumer<EmptyResult> callback) {
        new HttpResultCallback<EmptyResult>().withContext(context)
                .addParam("id", id).onResult(callback).apiWithArg(ApiService::deleteComment).execute();
    }

    /**
     * The request has no parameters, so apiNoArg is used.
     */
    public void fetchCommentCount(Context context, Consumer<Integer> callback) {
        new HttpResultCallback<Integer>().withContext(context).onResult(callback)
                .apiNoArg(ApiService::getShopCommentCount).execute();
    }

    public void fetchComments(Context context, int type, int page, int pageSize,
                              Consumer<PageInfoResult<CommentResult>> callback) {
        // userId is read from PersistKeys on each call, so the request uses whichever user is
        // stored at that moment.
        int userId = PersistKeys.INSTANCE.getUserId();
        new HttpResultCallback<PageInfoResult<CommentResult>>().withContext(context)
                .addParam("userId", userId).addParam("type", type)
                .addParam("page", page).addParam("pageSize", pageSize)
                .onResult(callback)
                .apiWithArg(ApiService::getShopComments).execute();
    }
}
