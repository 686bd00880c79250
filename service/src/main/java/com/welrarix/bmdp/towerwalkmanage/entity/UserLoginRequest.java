/*
 * Credentials matched exactly against tw_user; login reads only these two fields.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

@Data
public class UserLoginRequest extends CommMsgRequest {
    private String userName;
    private String password;
}
