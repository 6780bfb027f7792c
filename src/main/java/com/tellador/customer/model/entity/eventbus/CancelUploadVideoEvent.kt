/*
 * Holds a single mutable local path, empty by default.
 */
package com.tellador.customer.model.entity.eventbus

class CancelUploadVideoEvent {
    var localPath = ""
}
