/*
 * Mutable holder for course video fields; Gson maps courseSessionName to JSON key name and
 * industrySourceType to key type, and uploadSource is tagged with GsonSkip.
 */
package com.tellador.customer.model.entity.res

import com.google.gson.annotations.SerializedName
import com.tellador.customer.model.net.GsonSkip

class UploadVideoParam {
var courseType:String?=null
var courseIntro:String?=null
var img:String = ""
var stage=0
var keyWord:String?=null
/**课程标题名*/
@SerializedName("name")
var courseSessionName:String?=null

var courseName:String?=null
var techName:String?=null
var teacherIntro:String?=null
/**职称*/
var title:String?=null
var url:String?=null
var id:Int?=null
var vid:Int?=null

@SerializedName("type")
var industrySourceType=0
@GsonSkip
var uploadSource = 0
/**视频播放时长*/
var videoTime:String?=null

}
