/*
 * Singleton for category requests. fetchCategories asks for the categories under a fixed pid of 1,
 * and fetchSubCategories asks for the goods of one category id. Each sends a one-field JSON body
 * through RetrofitHolder.subscribeUntilDestroy with the caller's observer and lifecycle subject.
 */
package com.tellador.customer.model;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 分类数据仓库
 */
public class CategoryRepository {

    private static class Holder {
        private static final CategoryRepository INSTANCE = new CategoryRepository();
    }

    public static CategoryRepository getInstance() {
        return Holder.INSTANCE;
    }

    public void fetchCategories(final HttpResultObserver<List<CategoryListResult>> callback, PublishSubject<LifeCycleEvent> subject) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The pid is fixed, so callers cannot choose a parent category, and the body is always
        // {"pid":1}.
        paramsMap.put("pid", 1);
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                strEntity);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getModelList(body), callback, subject);
    }

    public void fetchSubCategories(Integer id,
                                   final HttpResultObserver<List<SubCategoryListResult>> callback, PublishSubject<LifeCycleEvent> subject) {
        Map<String, Object> paramsMap = new HashMap<>();
        // A null id is dropped by Gson, so the body sent is {}.
        paramsMap.put("id", id);
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                strEntity);
        // The call goes to getModelGoods, and the observer receives a List of
        // SubCategoryListResult.
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getModelGoods(body), callback, subject);
    }
}
