package com.welrarix.core.utils.lang;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;

/**
 * 流的读取
 */
public class StreamUtil {
    /**
     * 读出reader的全部内容，按charset编码为字节
     */
    public static byte[] readBytes(BufferedReader reader, String charset) throws IOException {
        StringWriter writer = new StringWriter();
        reader.transferTo(writer);
        return writer.toString().getBytes(charset);
    }
}
