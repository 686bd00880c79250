/*
 * Checked exception built from a message alone.
 */
package com.welrarix.transnms.server.bo.base;

/**
 * 获取bo时的异常
 */
public class SeviceException extends Exception {
    public SeviceException(String message) {
        super(message);
    }
}
