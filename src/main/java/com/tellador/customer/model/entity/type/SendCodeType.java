package com.tellador.customer.model.entity.type;

/**
 * 名称:SendCodeType<br>
 * 简述： 发送验证码所使用的业务类型<br>
 */
public class SendCodeType {
    /**
     * 修改绑定的手机号码之前的预检测发送验证码，用于确定获取到该验证码的用户，才能进行修改。
     */
    public static final int CODE_MODIFY_BIND_PHONE_PRECHECK = 11;
    /**
     * 用于修改绑定手机号码
     */
    public static final int CODE_MODIFY_BIND_PHONE = 12;
    /**
     * 用于修改密码
     */
    public static final int CODE_MODIFY_PWD = 13;

    /**
     * 用于绑定第三方支付信息，需要验证用户是否拥有该号码。
     */
    public static final int CODE_BIND_THIRD_PAY = 14;
}
