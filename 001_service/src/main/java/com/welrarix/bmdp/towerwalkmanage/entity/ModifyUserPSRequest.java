package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

/**
 * 修改用户密码请求
 */
@Data
public class ModifyUserPSRequest extends CommMsgRequest {
    private String oldPassword;
    private String newPassword;
}
