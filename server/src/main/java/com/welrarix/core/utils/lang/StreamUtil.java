/*
 * Reads a character stream to its end and re-encodes the whole text as bytes in the named charset.
 */
package com.welrarix.core.utils.lang;

import java.io.BufferedReader;
import java.io.IOException;

import org.springframework.util.FileCopyUtils;

/**
 * 流的读取
 */
public class StreamUtil {
    /**
     * 读出全部内容
     */
    public static byte[] readBytes(BufferedReader reader, String charset) throws IOException {
        // FileCopyUtils closes the reader when it is done.
        return FileCopyUtils.copyToString(reader).getBytes(charset);
    }
}
