/*
 * Looks up the local host through InetAddress and returns its name or its address as text; both
 * throw UnknownHostException when the local name cannot be resolved.
 */
package com.welrarix.common.util.io;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 本机的网络信息
 */
public class NetHelper {
    public static String getHostName() throws UnknownHostException {
        return InetAddress.getLocalHost().getHostName();
    }

    public static String getHostIP() throws UnknownHostException {
        return InetAddress.getLocalHost().getHostAddress();
    }
}
