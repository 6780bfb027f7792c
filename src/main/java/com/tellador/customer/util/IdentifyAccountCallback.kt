/*
 * Receives JAnalytics identifyAccount results and only prints the code and message to standard
 * output.
 */
package com.tellador.customer.util

import cn.jiguang.analytics.android.api.AccountCallback

object IdentifyAccountCallback : AccountCallback {
  override fun callback(code: Int, msg: String) {
      println("xxxx identifyAccount code = ${code}, msg = ${msg}")
  }
}
