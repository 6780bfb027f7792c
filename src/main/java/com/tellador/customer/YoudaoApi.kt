/*
 * Wraps the translation SDK in a singleton that builds request parameters, initializes the SDK
 * once on first use, and turns its listener callbacks into a TranslateResponse handed to the
 * caller's lambda. translate creates a fresh main-thread scope for each call, runs the lookup
 * there, and posts each result back through that same scope.
 */
package com.tellador.customer

import com.tellador.customer.helper.AppContextHelper
import com.youdao.sdk.app.Language
import com.youdao.sdk.app.YouDaoApplication
import com.youdao.sdk.ydonlinetranslate.Translator
import com.youdao.sdk.ydtranslate.Translate
import com.youdao.sdk.ydtranslate.TranslateErrorCode
import com.youdao.sdk.ydtranslate.TranslateListener
import com.youdao.sdk.ydtranslate.TranslateParameters
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Wrapper around the Youdao online translation SDK.
 */
object YoudaoApi {
    /**
     * Set after the first init, so later translate calls skip YouDaoApplication.init.
     */
    private var initialized = false

    fun createParameters(fromLang: Language, toLang: Language): TranslateParameters {
        return createParametersWithStrict(
            fromLang, toLang, null
        )
    }

    fun createParametersWithStrict(
        fromLang: Language,
        toLang: Language,
        strict: String?
    ): TranslateParameters {
        // A null or empty strict value falls back to STRICT_DEFAULT; e.g. createParameters always
        // passes null and so always gets the default.
        var strictV = strict
        if (strictV == null || strictV.isEmpty()) {
            strictV = TranslateParameters.STRICT_DEFAULT
        }
        return TranslateParameters.Builder()
            .source("SampleClientApp")
            .from(fromLang)
            .to(toLang)
            .strict(strictV)
            .build()
    }

    /**
     * success is true only from the single-result onResult, and errorCode is filled only on error;
     * translateResult can still be null on success if the SDK passes null.
     */
    class TranslateResponse {
        var success = false
        var errorCode: TranslateErrorCode? = null
        var translateResult: Translate? = null
    }

    fun ensureInitialized() {
        if (!initialized) {
            YouDaoApplication.init(AppContextHelper.getAppContext(), TranslateConfig.sdkKey())
            initialized = true
        }
    }

    fun translate(
        tps: TranslateParameters,
        input: String,
        requestId: String,
        blocking: (TranslateResponse) -> Unit
    ): Job {
        ensureInitialized()
        println("xxxx translate $input requestId = $requestId")
        // Each call gets its own MainScope, so both the lookup and the result delivery run on the
        // main thread.
        val scope = MainScope()
        // The returned Job covers only the lookup call; results are launched on scope, not inside
        // this coroutine, so cancelling the Job does not stop blocking from running.
        return scope.launch {
            val translator: Translator = Translator.getInstance(tps)
            translator.lookup(input, requestId, object : TranslateListener {
                override fun onError(code: TranslateErrorCode?, msg: String?) {
                    val response = TranslateResponse()
                    response.success = false
                    response.errorCode = code
                    response.translateResult = null
                    // deliver the result on the main scope
                    scope.launch {
                        blocking(response)
                    }
                }

                override fun onResult(text: Translate?, msg2: String?, msg3: String?) {
                    println("xxxx onResult $msg2")
                    val response = TranslateResponse()
                    response.success = true
                    response.errorCode = null
                    response.translateResult = text
                    scope.launch {
                        blocking(response)
                    }
                }

                override fun onResult(
                    list: MutableList<Translate>?,
                    msg: MutableList<String>?,
                    code: MutableList<TranslateErrorCode>?,
                    requestId2: String?
                ) {

                }
            })
        }

    }
}
