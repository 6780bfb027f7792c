/*
 * Implements the long-press actions of a chat screen on top of the io.rong IM kit: copy, forward,
 * delete, save media and recall. A single stateless object holds the public entry points. Each
 * entry point branches on the message content type and hands the work to kit singletons such as
 * IMCenter, ForwardManager and AudioPlayManager. Saving images runs on an IO coroutine and shows
 * its toast back on the main thread. Videos may first be downloaded through a callback adapter.
 * Outcomes mostly reach the user as toasts or a dialog, not the caller.
 */
package com.tellador.customer.teachVideo.chat

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.tellador.customer.R
import com.ixsatix.bclient.stores.widget.ResourceHelper
import io.rong.common.FileUtils
import io.rong.common.RLog
import io.rong.imkit.IMCenter
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.feature.forward.ForwardClickActions
import io.rong.imkit.feature.forward.ForwardManager
import io.rong.imkit.manager.AudioPlayManager
import io.rong.imkit.utils.KitStorageUtils
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.GIFMessage
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.RecallNotificationMessage
import io.rong.message.ReferenceMessage
import io.rong.message.SightMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object MsgOprHelper {
    /**
     * Adapts the kit's download callback to a lambda. Only onSuccess forwards the message;
     * progress, cancel and error are ignored, so after a failed download the lambda never runs and
     * no toast appears.
     */
    class DownloadMediaCallback(private val callback: (Message?) -> Unit) : IRongCallback.IDownloadMediaMessageCallback {
        override fun onSuccess(message: Message?) {
            callback(message)
        }

        override fun onProgress(message: Message?, progress: Int) {
        }

        override fun onCanceled(message: Message?) {
        }

        override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
        }
    }

    /**
     * A successful recall is silent. Any error shows the network-unavailable recall toast,
     * whatever the error code.
     */
    class RecallResultCallback : RongIMClient.ResultCallback<Any>() {
        override fun onSuccess(result: Any?) {

        }

        override fun onError(errorCode: RongIMClient.ErrorCode) {
            ToastUtils.showShort(
                ResourceHelper.instance.getString(com.tellador.customer.R.string.rc_recall_failed_for_network_unavailable)
            )
        }
    }

    private fun saveGifMessage(context: Context, message: GIFMessage) {
        // A null localUri becomes an empty path whose File does not exist, so it ends in the
        // not-found toast.
        val gifPath = message.localUri?.path ?: ""
        val gifFile = File(gifPath)
        if (gifFile.exists()) {
            KitStorageUtils.saveMediaToPublicDir(context, gifFile, "image")
            ToastUtils.showShort(R.string.rc_save_picture_at)
        } else {
            ToastUtils.showShort(R.string.rc_src_file_not_found)
        }
    }


    private fun saveImageMessage(context: Context, message: ImageMessage) {
        // Uses a new IO-dispatcher scope that is not tied to any lifecycle, which keeps Glide's
        // blocking get and the file checks off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val remoteUri = message.remoteUri
            var imgFile: File? = null
            val scheme = remoteUri.scheme ?: ""
            if (scheme.startsWith("http") || scheme.startsWith("https")) {
                val imageTarget = Glide.with(context).asFile().load(remoteUri).submit()
                // runCatching turns any exception from the Glide load into null, so imgFile stays
                // null and the not-found text is chosen.
                runCatching {
                    withTimeoutOrNull(10_000L) {
                        imageTarget.get()
                    }
                }.getOrNull().apply {
                    imgFile = this
                }
            } else if (scheme.startsWith("file")) {
                imgFile = File(remoteUri.toString().substring(7))
            } else {
                // Any other scheme, including none, treats the whole URI string as a file path.
                imgFile = File(remoteUri.toString())
            }
            // The saved text is chosen only when the file exists and the copy reports true; both
            // other cases reuse the not-found text.
            var toastTxt = if (imgFile != null && imgFile!!.exists()) {
                if (KitStorageUtils.saveMediaToPublicDir(
                        context,
                        imgFile,
                        "image"
                    )
                ) {
                    ResourceHelper.instance.getString(R.string.rc_save_picture_at)
                } else {
                    ResourceHelper.instance.getString(R.string.rc_src_file_not_found)
                }
            } else {
                ResourceHelper.instance.getString(R.string.rc_src_file_not_found)
            }
            // Switches to Main before showing the toast, since this block runs on an IO thread.
            withContext(Dispatchers.Main) {
                ToastUtils.showShort(toastTxt)
            }
        }

    }

    /**
     * If the video's local file is missing, the media is downloaded first and saved inside the
     * download's success callback; otherwise it is saved at once with the original message.
     */
    private fun saveSightMessage(context: Context, message: Message, sightMessage: SightMessage) {
        val exist = FileUtils.isFileExistsWithUri(context, sightMessage.localPath)
        val saveFileFunc: (Message?) -> Unit = {
            val sightMsg = it?.content
            if (it != null && sightMsg is SightMessage) {
                // Reads localPath from the message handed to the callback, which after a download
                // is the downloaded copy.
                val filePath = sightMsg.localPath.path ?: ""
                val videoFile = File(filePath)
                if (KitStorageUtils.saveMediaToPublicDir(context, videoFile, "video")
                ) {
                    ToastUtils.showShort(R.string.rc_save_video_success)
                } else {
                    ToastUtils.showShort(R.string.rc_src_file_not_found)
                }
            }
        }
        if (!exist) {
            IMCenter.getInstance()
                .downloadMediaMessage(message, DownloadMediaCallback(saveFileFunc))
        } else {
            saveFileFunc(message)
        }
    }

    /**
     * The result means the type supports copying, not that anything was copied. Only text and
     * reference messages write to the clipboard; other non-recall types return true without
     * copying.
     */
    fun copyMessageToClipboard(context: Context, message: Message): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val isSupportCopy: Boolean
        val msgContent = message.content
        when (msgContent) {
            is RecallNotificationMessage -> {
                isSupportCopy = false
            }

            is TextMessage -> {
                isSupportCopy = true
                // The clip label is empty; only the text body matters.
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        "",
                        msgContent.content
                    )
                )
            }

            is ReferenceMessage -> {
                isSupportCopy = true
                val refMsg = msgContent as? ReferenceMessage ?: return false
                // For a reference message, the editSendText field is copied.
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        "",
                        refMsg.editSendText
                    )
                )
            }

            else -> {
                isSupportCopy = true
            }
        }
        return isSupportCopy
    }

    /**
     * Forwards in two guarded steps: reject an empty list, then reject the list if filtering
     * removes every message. Either guard logs the same error and returns without navigating.
     */
    fun forwardMessages(pFragment: SmConversationFragment, messageList: List<Message>) {
        if (messageList.isEmpty()) {
            RLog.e("MsgOprHelper", "startSelectConversationActivity the size of messages is 0!")
            return
        }
        // ForwardManager removes the messages that cannot be forwarded before anything is routed.
        val supportForwardMessages: List<Message> = ForwardManager.filterMessagesList(
            pFragment.getContext(),
            messageList,
            0
        )
        if (supportForwardMessages.size == 0) {
            RLog.e("MsgOprHelper", "startSelectConversationActivity the size of messages is 0!")
            return
        }
        // Only the ids of the remaining messages are passed on, in list order.
        val messageIds = arrayListOf<Int>()
        for (i in supportForwardMessages.indices) {
            messageIds.add(supportForwardMessages[i].messageId)
        }
        RouteUtils.routeToForwardSelectConversationActivity(
            pFragment,
            ForwardClickActions.ForwardType.SINGLE,
            messageIds
        )
    }

    /**
     * Before deleting, stops playback if the message is the voice clip now playing, so audio does
     * not keep going for a removed message. It returns true in every case, and the deletion
     * callback is null, so failures are not reported.
     */
    fun deleteMessage(message: Message): Boolean {
        val deleteSuccess: Boolean
        val content = message.content
        if (content is VoiceMessage) {
            val voiceMessage = content as VoiceMessage
            val uri = voiceMessage.uri
            if (AudioPlayManager.getInstance().playingUri != null) {
                // Plain voice messages are matched by uri; HQ voice messages below are matched by
                // localPath.
                if (AudioPlayManager.getInstance().playingUri == uri) {
                    AudioPlayManager.getInstance().stopPlay()
                }
            }
        } else if (content is HQVoiceMessage) {
            val hqVoiceMessage = content as HQVoiceMessage
            if (AudioPlayManager.getInstance()
                    .playingUri != null && AudioPlayManager.getInstance()
                    .playingUri.equals(hqVoiceMessage.localPath)
            ) {
                AudioPlayManager.getInstance().stopPlay()
            }
        }
        deleteSuccess = true
        IMCenter.getInstance().deleteMessages(
            message.conversationType, message.targetId, intArrayOf(message.messageId),
            null
        )
        return deleteSuccess
    }

    /**
     * True means the content type is one of GIF, image or sight, not that saving succeeded. Image
     * saving finishes later on a coroutine.
     */
    fun saveMedia(context: Context, message: Message): Boolean {
        val msgContent = message.content
        var saveOk = true
        if (msgContent is GIFMessage) {
            saveGifMessage(context, msgContent)
        } else if (msgContent is ImageMessage) {
            saveImageMessage(context, msgContent)
        } else if (msgContent is SightMessage) {
            saveSightMessage(context, message, msgContent)
        } else {
            saveOk = false
        }
        return saveOk
    }

    /**
     * Returns true in every path; the outcome is reported through a toast or a dialog.
     */
    fun recallMessage(context: Context, message: Message): Boolean {
        if (IMCenter.getInstance()
                .currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE
        ) {
            ToastUtils.showShort(
                ResourceHelper.instance.getString(com.tellador.customer.R.string.rc_recall_failed_for_network_unavailable)
            )
            return true
        }
        // Current time corrected by the client's deltaTime. For example, with an interval of 120 s
        // a message sent 90 s ago gives 90000 <= 120000 and is recalled; one sent 150 s ago opens
        // the overtime dialog.
        val aloneTime = System.currentTimeMillis() - RongIMClient.getInstance().deltaTime
        // If the config lookup throws, the limit stays -1, giving -1000 ms. Any message sent in
        // the past then fails the check and gets the overtime dialog.
        var recallInterval = -1
        try {
            recallInterval = RongConfigCenter.conversationConfig().rc_message_recall_interval
        } catch (resourcesNotFoundException: Resources.NotFoundException) {
            RLog.e(
                "MessageItemLongClickActionManager",
                "rc_message_recall_interval not configure in rc_config.xml"
            )
            resourcesNotFoundException.printStackTrace()
        }
        // 在可撤回消息时间范围内
        if (aloneTime - message.sentTime <= recallInterval * 1000) {
            IMCenter.getInstance().recallMessage(message, null, RecallResultCallback())
        } else {
            // The dialog cannot be cancelled and has only a confirm button with no action, so it
            // serves purely as a notice.
            val builder = AlertDialog.Builder(context)
            builder.setMessage(R.string.rc_recall_overtime)
                .setPositiveButton(R.string.rc_confirm, null)
                .setCancelable(false)
                .create().show()
            RLog.e("MessageItemLongClickActionManager", "Failed to withdraw message")
        }
        return true
    }
}
