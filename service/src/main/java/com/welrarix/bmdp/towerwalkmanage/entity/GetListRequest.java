/*
 * Selects the sheets in exactly this status, newest first.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

@Data
public class GetListRequest extends CommMsgRequest {
    private Integer status;
}
