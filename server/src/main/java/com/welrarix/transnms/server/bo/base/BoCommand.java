/*
 * One bo method call and its outcome, carried either as Java-serialized bytes or as JSON. The
 * caller fills the call fields, exec runs the call on a bo found locally by name, and the answer
 * returns the result or exception in the same type.
 */
package com.welrarix.transnms.server.bo.base;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.welrarix.common.util.except.UserException;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import java.io.IOException;
import java.io.Serializable;

import lombok.Data;

import org.springframework.util.SerializationUtils;

/**
 * 对bo方法的调用及其结果
 */
@Data
public class BoCommand implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final ObjectMapper mapper = new ObjectMapper();

    private String boName;
    private String methodName;
    private Class[] paraClassTypes;
    private Object[] args;
    private Object result;
    /**
     * Written to JSON as its toString text, so a JSON answer carries the exception class and
     * message as one string.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Exception exception;

    /**
     * 调用本地bo的方法
     */
    public Object exec() throws Exception {
        IBusinessObject bo = XrpcServiceUtils.getLocalBO(boName);
        if (bo == null) {
            throw new UserException("通过" + boName + "没有找到对应的bo");
        }
        // getMethod finds only public methods with exactly these parameter types; an exception
        // thrown inside the method arrives wrapped in InvocationTargetException.
        return bo.getClass().getMethod(methodName, paraClassTypes).invoke(bo, args);
    }

    public static byte[] toBytes(BoCommand cmd) {
        return SerializationUtils.serialize(cmd);
    }

    public static BoCommand fromBytes(byte[] bytes) {
        return (BoCommand) SerializationUtils.deserialize(bytes);
    }

    public static byte[] toJSON(BoCommand cmd) throws IOException {
        return mapper.writeValueAsBytes(cmd);
    }

    /**
     * args转为paraClassTypes的类型
     */
    public static BoCommand fromJSON(byte[] json) throws IOException {
        BoCommand cmd = mapper.readValue(json, BoCommand.class);
        for (int i = 0; i < cmd.args.length; i++) {
            // Parsed JSON leaves each arg as maps, lists or plain values; converting each one to
            // its declared type rebuilds the request object, so both arrays must line up one to
            // one.
            cmd.args[i] = mapper.convertValue(cmd.args[i], cmd.paraClassTypes[i]);
        }
        return cmd;
    }
}
