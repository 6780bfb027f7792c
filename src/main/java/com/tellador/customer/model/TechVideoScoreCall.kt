/*
 * Retrieves the user score result through ApiService.getTechVideoScore, which takes no arguments,
 * and returns the Observable unchanged via the invoke operator.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.ActUserScoreResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

class TechVideoScoreCall {
    operator fun invoke(api: ApiService): Observable<HttpResult<ActUserScoreResult>> {
        return api.getTechVideoScore()
    }
    companion object{
        val instance=TechVideoScoreCall()
    }
}
