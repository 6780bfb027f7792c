/*
 * Holds one review with its three sub-scores, overall score, text, image, user and shop, plus page
 * and pageSize; page starts at 1 and score at 3.
 */
package com.tellador.customer.model.entity.res

class CommentResult {
    var createTime: Long = 0
    var deliverScore: Double = 0.0
    var goodScore: Double = 0.0
    var orderId: Int = 0
    var orderInfoList: List<OrderInfoBean>? = null
    var pageSize: Int = 0
    var serveScore: Double = 0.0
    var shop: CommentShopBean? = null
    var shopId: Int = 0
    var user: UserCenterInfoResult? = null
    var userId: Int = 0
    var id: String = ""
    var score: Int = 3
    var content: String = ""
    var img: String = ""
    var page: Int = 1

    /**
     * style is a val fixed at 1, so Kotlin code cannot reassign it.
     */
    val style: Int = 1
}
