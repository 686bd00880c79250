/*
 * Dynamic-proxy handler that sends each call on a bo interface as a Java-serialized BoCommand to
 * one xml-rpc server, then returns the answer's result or throws its exception; exec makes a new
 * XmlRpcClient for each call.
 */
package com.welrarix.transnms.client.model.base;

import com.welrarix.transnms.server.bo.base.BoCommand;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Vector;

import org.apache.xmlrpc.XmlRpcClient;

/**
 * 远程bo的代理
 */
public class RemoteBOProxy implements InvocationHandler {
    private final String boName;
    private final String serverUrl;

    public RemoteBOProxy(String boName, String serverUrl) {
        this.boName = boName;
        this.serverUrl = serverUrl;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        BoCommand cmd = new BoCommand();
        cmd.setBoName(boName);
        cmd.setMethodName(method.getName());
        cmd.setParaClassTypes(method.getParameterTypes());
        cmd.setArgs(args);
        // Request and answer both go through Java serialization, so arguments and results must be
        // Serializable.
        BoCommand answer = BoCommand.fromBytes(exec(BoCommand.toBytes(cmd)));
        if (answer.getException() != null) {
            // If the interface method does not declare this checked exception, the caller receives
            // it wrapped in UndeclaredThrowableException.
            throw answer.getException();
        }
        return answer.getResult();
    }

    public byte[] exec(byte[] paras) throws Exception {
        Vector<Object> params = new Vector<Object>();
        params.add(paras);
        return (byte[]) new XmlRpcClient(serverUrl).execute("execBoCommand", params);
    }
}
