/*
 * Loads the city list through RequestBuilder by calling TellaDorApi.editTeacherGetCityListData
 * with no arguments.
 */
package com.tellador.customer.model

import android.content.Context
import com.tellador.customer.model.entity.res.CitysDataResult
import com.tellador.customer.model.net.TellaDorApi

/**
 * 城市列表module
 */
object CityModel {
    /**
     * 加载城市列表数据
     * @param ctx 调用生命周期
     * @param success 加载成功的结果回调
     * @param failed 加载失败的结果回调
     */
    fun loadCityList(
        ctx: Context, success: (List<CitysDataResult>) -> Unit, failed: (String) -> Unit
    ) {
        // On error, the first callback argument is dropped and only the error text reaches failed.
        RequestBuilder<List<CitysDataResult>>()
            .withContext(ctx)
            .noArgCall(TellaDorApi::editTeacherGetCityListData)
            .onSuccessOrError(success) { _, error -> failed(error) }
            .execute()
    }
}
