// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class NotificationMessage extends MessageContent {
}
