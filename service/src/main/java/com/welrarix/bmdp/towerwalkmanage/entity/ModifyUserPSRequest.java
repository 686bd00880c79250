/*
 * Password change for userId; it succeeds only if oldPassword matches and newPassword is
 * non-empty.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

@Data
public class ModifyUserPSRequest extends CommMsgRequest {
    private String oldPassword;
    private String newPassword;
}
