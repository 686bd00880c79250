/*
 * Exposes business objects over XML-RPC. The servlet registers itself as the default XML-RPC
 * handler, so an incoming call reaches execBoCommand with a serialized command. That method runs
 * the command reflectively on a local business object or forwards the raw bytes to a remote proxy,
 * and always returns serialized bytes.
 */
package com.welrarix.transnms.server.web;

import com.welrarix.common.util.debug.LogHome;
import com.welrarix.common.util.except.UserException;
import com.welrarix.transnms.client.model.base.RemoteBOProxy;
import com.welrarix.transnms.server.bo.base.BoCommand;
import com.welrarix.transnms.server.bo.base.XrpcServiceUtils;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.xmlrpc.XmlRpc;
import org.apache.xmlrpc.XmlRpcServer;

public class XrpcBoServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;
    /**
     * Created once in init and shared by all requests.
     */
    private XmlRpcServer xmlrpc;

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        // Debug is switched on only when the init parameter equals "true", ignoring case.
        if ("true".equalsIgnoreCase(config.getInitParameter("debug"))) {
            XmlRpc.setDebug(true);
        }
        xmlrpc = new XmlRpcServer();
        try {
            // Under the "$default" handler, XML-RPC method names without a handler prefix resolve
            // to public methods of this servlet, such as execBoCommand.
            xmlrpc.addHandler("$default", this);
        } catch (Exception e) {
        }
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
        System.out.println("ceshi");
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        // execute parses the request, dispatches it to the handler and returns the encoded
        // response bytes.
        byte[] result = xmlrpc.execute(req.getInputStream());
        res.setContentType("text/xml");
        res.setContentLength(result.length);
        OutputStream output = res.getOutputStream();
        output.write(result);
        output.flush();
    }

    public byte[] execBoCommand(byte[] paras) {
        byte[] bs = null;
        BoCommand cmd = new BoCommand();
        try {
            cmd = BoCommand.fromBytes(paras);
            try {
                //先调用本地bo ，没有找到再调用远程bo
                String boName = cmd.getBoName();

                /**
                 * 调用本地BO
                 */
                IBusinessObject localBO = XrpcServiceUtils.getLocalBO(boName);
                if (localBO != null) {
                    LogHome.getLog().info("--------调用本地BO开始");
                    String methodName = cmd.getMethodName();
                    LogHome.getLog().info("--------调用方法：" + boName + "." + methodName);
                    Class[] paraClassTypes = cmd.getParaClassTypes();
                    Object[] args = cmd.getArgs();
                    // getMethod finds only public methods whose parameter types match the
                    // command's exactly.
                    Method method = localBO.getClass().getMethod(methodName, paraClassTypes);

                    // Exceptions thrown by the business object arrive wrapped in
                    // InvocationTargetException and are caught below.
                    Object result = method.invoke(localBO, args);
                    // Arguments are cleared so the reply does not carry them back.
                    cmd.setArgs(null);
                    cmd.setResult(result);
                    LogHome.getLog().info("--------调用本地BO结束-----------");
                } else {
                    LogHome.getLog().info("--------调用远程BO:" + boName);
                    /**
                     * 调用远程BO
                     */
                    RemoteBOProxy remoteBOProxy = XrpcServiceUtils.getRemoteBOProxy(boName);
                    if (remoteBOProxy != null) {
                        // The original bytes are forwarded unchanged, and the remote reply is
                        // returned as-is; a non-null bs makes the finally block skip
                        // serialization.
                        bs = remoteBOProxy.exec(paras);
                    } else {
                        throw new UserException("通过" + boName + "没有找到对应的bo");
                    }
                }
            } catch (Exception e) {
                cmd.setException(new UserException(e));
                LogHome.getLog().error(e.getMessage(), e);
            }
        } catch (Throwable e) {
            // Handles failures in fromBytes and any Error, which the inner catch does not cover.
            cmd.setException(new UserException(e));
            LogHome.getLog().error(e.getMessage(), e);
        } finally {
            // Only local calls and failures reach here; every path except a remote reply
            // serializes cmd.
            if (cmd != null && bs == null) {
                try {
                    bs = BoCommand.toBytes(cmd);
                } catch (Exception e) {
                    // On a serialization failure, the result is dropped and replaced by a wrapping
                    // exception so the second toBytes has less to encode; if that also fails, the
                    // exception propagates to the caller.
                    cmd.setResult(null);
                    cmd.setException(new Exception("转换异常", e));
                    LogHome.getLog().error(e.getMessage(), e);
                    bs = BoCommand.toBytes(cmd);
                }
            }
        }
        return bs;
    }
}
