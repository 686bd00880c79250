/*
 * One commons-logging Log, created when the class loads and shared by every caller of getLog.
 */
package com.welrarix.common.util.debug;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 日志入口
 */
public class LogHome {
    private static final Log log = LogFactory.getLog(LogHome.class);

    public static Log getLog() {
        return log;
    }
}
