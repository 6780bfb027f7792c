/*
 * Voice-recording callbacks with empty defaults: an implementer overrides the four onXxxRecord
 * methods, and every alias forwards to one of them; onResumeRecord has no alias, so it runs only
 * when called by name.
 */
package com.tellador.customer.teachVideo.upload

/**
 * What a voice panel tells its owner while the user holds to speak. The panels call it by three
 * sets of names (VoiceInputComponent: start/stop/cancel; TranslateComponent: onStartRecognize/
 * onStopRecognize/onCancelRecognize; the chat owner implements onStartRecord/onResumeRecord/
 * onStopRecord), so each name leads to the recording step it stands for.
 */
interface RecognizeProcessInterface {
    fun onStartRecord() {}

    fun onResumeRecord() {}

    fun onStopRecord() {}

    fun onCancelRecord() {}

    fun start() = onStartRecord()

    fun stop() = onStopRecord()

    fun cancel() = onCancelRecord()

    fun onStartRecognize() = onStartRecord()

    fun onStopRecognize() = onStopRecord()

    fun onCancelRecognize() = onCancelRecord()
}

/**
 * The same type under a second name.
 */
typealias RecognizeProcessCallback = RecognizeProcessInterface
