/*
 * Version code and name are both strings; fields missing from the answer keep their empty or false
 * defaults.
 */
package com.tellador.customer.model.entity.res

/**
 * The published app version: code and name compared with the installed ones, notes, apk url.
 */
class AndroidUpdateResp {
    var appCode: String = ""
    var appVersion: String = ""
    var appNotes: String = ""
    var appUrl: String = ""
    var md5: String = ""
    var forceUpdate: Boolean = false
}
