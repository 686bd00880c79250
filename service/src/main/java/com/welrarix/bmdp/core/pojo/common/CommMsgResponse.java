/*
 * Common answer: the service's ok sets code "0" with data, and fail sets "1" with a message and
 * null data.
 */
package com.welrarix.bmdp.core.pojo.common;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 通用应答：code "0"成功，"1"失败
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CommMsgResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String msg;
    private Object data;
}
