/*
 * Pairs an optional list of stage images with a photos string. Both may be null.
 */
package com.tellador.customer.model.entity.res

class VideoStageWithSourceResult(var list: List<StageImgResult>? = null, var photos:String? = ""){}
