/*
 * Parses answers through a Gson that has HttpResultTypeAdapter registered for HttpResult, and
 * checks which value data gets for each declared type. read wraps a data fragment into an answer
 * with status 0, so each case varies only the data part. The TypeToken carries the generic type
 * that the adapter needs to choose a fallback.
 */
package com.tellador.customer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.net.HttpResultTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** How an answer's data becomes the type a call expects, as RetrofitHolder's Gson reads it. */
@RunWith(RobolectricTestRunner.class)
public class HttpResultTypeAdapterTest {
    private final Gson gson = new GsonBuilder().registerTypeAdapter(HttpResult.class, new HttpResultTypeAdapter()).create();

    private <T> HttpResult<T> read(String data, TypeToken<HttpResult<T>> type) {
        // The fragment is pasted right after the message field, so it must begin with a comma. An
        // empty fragment leaves data out altogether.
        return gson.fromJson("{\"status\":0,\"message\":\"ok\"" + data + "}", type.getType());
    }

    @Test
    public void emptyMissingAndMismatchedDataGetTheirFallbacks() {
        // An empty object where a List, PageInfoResult or EmptyResult is expected becomes,
        // respectively, an empty list, the shared PageInfoResult.EMPTY_RESULT or the shared
        // EmptyResult.DEFAULT.
        assertTrue(read(",\"data\":{}", new TypeToken<HttpResult<List<String>>>() {}).getData().isEmpty());
        assertSame(PageInfoResult.EMPTY_RESULT, read(",\"data\":{}", new TypeToken<HttpResult<PageInfoResult<String>>>() {}).getData());
        assertSame(EmptyResult.DEFAULT, read(",\"data\":{}", new TypeToken<HttpResult<EmptyResult>>() {}).getData());
        // Absent data stays null, while a string where an object is expected still yields a
        // non-null value.
        assertNull(read("", new TypeToken<HttpResult<OrderListResult>>() {}).getData());
        assertNotNull(read(",\"data\":\"text\"", new TypeToken<HttpResult<OrderListResult>>() {}).getData());

        // A full page keeps status 0 and its total and hasNextPage fields.
        HttpResult<PageInfoResult<Integer>> page = read(",\"data\":{\"list\":[1,2],\"total\":5,\"hasNextPage\":true}",
                new TypeToken<HttpResult<PageInfoResult<Integer>>>() {});
        assertEquals(Integer.valueOf(0), page.getStatus());
        assertEquals(5, page.getData().getTotal());
        assertTrue(page.getData().isHasNextPage());
    }
}
