/*
 * Builds a new EvaluateUploadPicHelper on every invocation. No instance is cached or shared.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.helper.EvaluateUploadPicHelper

internal object BatchUploadHelperFactory : () -> EvaluateUploadPicHelper {
    override fun invoke(): EvaluateUploadPicHelper {
        return EvaluateUploadPicHelper()
    }
}
