/*
 * Wraps an integer isApply flag; isActApply is true only when it equals 1.
 */
package com.tellador.customer.model.entity.res

 class VideoActIsApply {

    var isApply:Int = 0

         val isActApply: Boolean get() {
             return isApply == 1
         }

}
