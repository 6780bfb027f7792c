/*
 * Resolves the picked document's name and copies its content into the app's save directory. It
 * then builds a FileMessage from the copy and sends it to the fragment's conversation. Any
 * exception, including a null document, is logged rather than thrown.
 */
package com.tellador.customer.teachVideo.chat

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.tellador.customer.helper.AppContextHelper
import io.rong.common.FileUtils
import io.rong.common.RLog
import io.rong.imkit.IMCenter
import io.rong.imkit.utils.KitStorageUtils
import io.rong.imlib.IRongCallback
import io.rong.imlib.model.Message
import io.rong.message.FileMessage
import java.io.File

/**
 * 将选中的文件复制到应用存储目录，再作为文件消息发送到当前会话
 */
internal fun sendPickedFile(fragment: SmConversationFragment, uri: Uri) {
    try {
        val context = AppContextHelper.getContext()
        val documentFile = DocumentFile.fromSingleUri(context, uri)
        val fileName = documentFile!!.name

        // 应用存储目录
        val fileSavePath = KitStorageUtils.getFileSavePath(context)
        // The copy comes first so that the message is built from a local file path rather than
        // from the content URI.
        val success = FileUtils.copyFileToInternal(context, uri, fileSavePath, fileName)

        if (!success) {
            RLog.e("FilePlugin", "copy file error,uri is $uri")
            return
        }

        val filePath = "$fileSavePath/$fileName"
        // If obtain returns null, the function ends without sending anything or logging.
        val fileMessage = FileMessage.obtain(context, Uri.fromFile(File(filePath)))

        if (fileMessage != null) {
            // No callback is passed, so the send result is not observed here.
            IMCenter.getInstance().sendMediaMessage(
                Message.obtain(fragment.targetId, fragment.conversationType, fileMessage),
                null,
                null,
                null as IRongCallback.ISendMediaMessageCallback?
            )
        }
    } catch (e: Exception) {
        RLog.e("FilePlugin", "select file exception$e")
    }
}
