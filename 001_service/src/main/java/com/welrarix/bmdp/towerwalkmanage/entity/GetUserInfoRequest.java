package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * 用户信息请求：即userId的用户
 */
public class GetUserInfoRequest extends CommMsgRequest {
}
