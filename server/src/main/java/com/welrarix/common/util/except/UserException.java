/*
 * Checked business exception built from a message or a wrapped cause; BoCommand.exec throws it
 * when no bo has the given name.
 */
package com.welrarix.common.util.except;

/**
 * 业务异常
 */
public class UserException extends Exception {
    private static final long serialVersionUID = 1L;

    public UserException(String message) {
        super(message);
    }

    public UserException(Throwable cause) {
        super(cause);
    }
}
