/*
 * Forwards download progress, completion, failure and cancellation for a media message, arriving
 * over an IPC binder stub, to the enclosing client's UI thread, each as its own runnable. Progress
 * is posted without a check, while the other three first check that the proxy still holds a
 * callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Message;

class RongCoreClient$24$1 extends IDownloadMediaMessageCallback.Stub {
    final RongCoreClient$24 this$1;

    RongCoreClient$24$1(RongCoreClient$24 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onProgress(int progress) throws RemoteException {
        this.this$1.this$0.runOnUiThread(new RongCoreClient$24$1$3(this, progress));
    }

    @Override
    public void onComplete(Message message) throws RemoteException {
        // Copied before the callback check, so the original message gets the downloaded content
        // even when no callback is set.
        this.this$1.val$message.setContent(message.getContent());
        if (this.this$1.val$ipcCallbackProxy.callback != null) {
            this.this$1.this$0.runOnUiThread(new RongCoreClient$24$1$1(this, message));
        }
    }

    @Override
    public void onFailure(int errorCode) throws RemoteException {
        if (this.this$1.val$ipcCallbackProxy.callback != null) {
            this.this$1.this$0.runOnUiThread(new RongCoreClient$24$1$2(this, errorCode));
        }
    }

    @Override
    public void onCanceled() throws RemoteException {
        if (this.this$1.val$ipcCallbackProxy.callback != null) {
            this.this$1.this$0.runOnUiThread(new RongCoreClient$24$1$4(this));
        }
    }
}
