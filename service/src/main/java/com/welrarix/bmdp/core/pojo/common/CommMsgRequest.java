/*
 * Base of the request types, carrying the calling user's id with Lombok-generated accessors.
 */
package com.welrarix.bmdp.core.pojo.common;

import java.io.Serializable;

import lombok.Data;

/**
 * 通用请求：调用的用户
 */
@Data
public class CommMsgRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer userId;
}
