/*
 * Nickname and phone fields used as a user query parameter.
 */
package com.tellador.customer.model.entity.res

class QueryUserInfoParam {
    var nickname: String = ""
    var tel: String = ""
}
