package com.welrarix.transnms.server.bo.base;

/**
 * 获取bo时的异常
 */
public class SeviceException extends Exception {
    private static final long serialVersionUID = 1L;

    public SeviceException(String message) {
        super(message);
    }
}
