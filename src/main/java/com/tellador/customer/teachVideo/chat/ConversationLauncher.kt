/*
 * Builds and starts the intent for SmConversationActivity. createIntent copies the caller's
 * extras, then sets targetId and the conversation type's name. startConversation adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.tellador.customer.teachVideo.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.rong.imlib.model.Conversation

/**
 * Opens a conversation in SmConversationActivity, with the extras SmConversationFragment reads:
 * "targetId", "ConversationType" (the type's name) and any extras the caller adds (e.g.
 * "conversationTitle").
 */
object ConversationLauncher {
    fun createIntent(
        context: Context,
        type: Conversation.ConversationType,
        targetId: String,
        extras: Bundle? = null
    ): Intent = Intent(context, SmConversationActivity::class.java).apply {
        // Caller extras go in first, so a caller's own targetId or ConversationType is overwritten
        // by the arguments.
        extras?.let { putExtras(it) }
        putExtra("targetId", targetId)
        putExtra("ConversationType", type.name)
    }

    fun launch(context: Context, type: Conversation.ConversationType, targetId: String) {
        startConversation(context, type, targetId, null)
    }

    fun startConversation(context: Context, type: Conversation.ConversationType, targetId: String, extras: Bundle?) {
        context.startActivity(createIntent(context, type, targetId, extras).apply {
            // Starting an activity from a non-Activity context, such as the Application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
