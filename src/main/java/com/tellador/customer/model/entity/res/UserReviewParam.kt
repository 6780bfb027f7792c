package com.tellador.customer.model.entity.res

//提交参数
class UserReviewParam {
    ///姓名
    var name:String = ""

    //身份证号
    var idNo:String = ""


    //身份证正面
    var idImgFront:String = ""

    //身份证反面
    var idImgBack:String = ""

    //验证码
    var code:String = ""

    /**
     * Defaults to 1 unless the caller sets another value.
     */
    var type:Int = 1

    //手机号码
    var tel:String = ""






}
