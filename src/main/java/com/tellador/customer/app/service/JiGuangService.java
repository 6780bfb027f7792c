package com.tellador.customer.app.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送
 */

public class JiGuangService extends JCommonService {
}
