/*
 * Serves business object calls over HTTP with JSON bodies and reports on them. POST decodes a
 * command, executes it, always answers with the command serialized back, and records per-action
 * timing statistics. GET renders an HTML page listing every published business object name and the
 * collected statistics.
 */
package com.welrarix.transnms.server.web;

import com.welrarix.common.util.debug.LogHome;
import com.welrarix.common.util.except.UserException;
import com.welrarix.common.util.io.NetHelper;
import com.welrarix.core.utils.lang.StreamUtil;
import com.welrarix.transnms.client.model.base.CmdStatInfo;
import com.welrarix.transnms.server.bo.base.BoCommand;
import com.welrarix.transnms.server.bo.base.XrpcServiceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HttpJSONServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * Per-action statistics keyed by "boName.methodName", shared by all request threads for the
	 * servlet's lifetime.
	 */
	private Map<String, CmdStatInfo> boInvokeStatInfo = new ConcurrentHashMap<String, CmdStatInfo>();
	private long invokeCount = 0;

	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html; charset=gbk");
		PrintWriter pw = response.getWriter();
		pw.println("<html><br>" + NetHelper.getHostName() + "(" + NetHelper.getHostIP() + ")上[" + System.getProperty("servername")+ "]服务器提供的 HTTP-JSON 服务正常运行！<br><br>");

		pw.println("本服务器发布的服务：<br>");

		pw.println("<table border=2 cellspacing=2 cellpadding=2>");

		pw.println("<table border=2 cellspacing=2 cellpadding=2>");
		pw.println("<tr><th>服务名</th></tr>");
		// A one-entry placeholder, so an empty name list still renders a single blank row.
		String[] names = { "" };
		List boNames = XrpcServiceUtils.getAllBoNames();
		if (boNames.size() > 0) {
			names = new String[boNames.size()];
			Object[] objs = boNames.toArray();
			for (int i = 0; i < objs.length; i++) {
				names[i] = objs[i].toString();
			}
		}
		for (int i = 0; i < names.length; i++) {
			String boName = names[i];
			pw.println("<tr bgcolor='#b0ffb0'>");
			pw.println("<td>" + boName + "</td>");
			pw.println("</tr>");
		}
		pw.println("</table>");
		
		pw.println("<br>本服务器各服务接口访问统计：<br>");
		pw.println("<table border=2 cellspacing=2 cellpadding=2>");
		pw.println("<tr><th>服务.方法</th><th>调用次数</th><th>最大耗时(ms)</th><th>最大耗时发生时间</th><th>最小耗时(ms)</th><th>最小耗时发生时间</th></tr>");
		// ConcurrentHashMap gives no fixed order, so rows can appear in any order.
		for (CmdStatInfo cmdStatInfo : boInvokeStatInfo.values()) {
			pw.println("<tr bgcolor='#b0ffb0'>");
			pw.println("<td>" + cmdStatInfo.getActionName() + "</td><td>"+cmdStatInfo.getCount()+"</td><td>"+cmdStatInfo.getMaxActionTime()+"</td><td>"+cmdStatInfo.getMaxActionDate()+"</td><td>"+cmdStatInfo.getMinActionTime()+"</td><td>"+cmdStatInfo.getMinActionDate()+"</td>");
			pw.println("</tr>");
		}
		pw.println("</table>");
		pw.println("</html>");
		pw.flush();
		pw.close();
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		long startTime = System.currentTimeMillis();
		LogHome.getLog().info("--------调用本地BO开始");
		BufferedReader reader = new BufferedReader(new InputStreamReader(req.getInputStream(), "UTF-8"));
		byte[] buf = StreamUtil.readBytes(reader, "UTF-8");
		BoCommand cmd = new BoCommand();
		// Stays "" if parsing fails, so statistics for malformed requests are grouped under the
		// empty name.
		String actionName = "";
		try {
			cmd = BoCommand.fromJSON(buf);
			actionName = cmd.getBoName()+"."+cmd.getMethodName();
			cmd.setResult(cmd.exec());
		} catch (Throwable e) {
			// Catches any Throwable, including Errors; if parsing failed, cmd is still the empty
			// instance created above.
			cmd.setException(new UserException(e));
			LogHome.getLog().error("命令执行错误：" + e);
		}
		// The reply is written whether execution succeeded or failed, with the exception carried
		// inside the command.
		byte[] result = BoCommand.toJSON(cmd);
		res.setContentType("application/json");
		res.setContentLength(result.length);
		OutputStream output = res.getOutputStream();
		output.write(result);
		output.flush();
		try {
			CmdStatInfo csi = boInvokeStatInfo.get(actionName);
			if(csi==null){
				csi = new CmdStatInfo();
				csi.setActionName(actionName);
				// merge keeps an entry that another thread inserted first, so concurrent first
				// calls share one statistics object.
				csi = boInvokeStatInfo.merge(actionName, csi, (old, added) -> old);
			}
			// Elapsed time includes reading, executing and writing the response.
			csi.addStatInfo(actionName, System.currentTimeMillis() - startTime);
			
			invokeCount++;
			// For example, the 1000th, 2000th and later calls each dump all statistics to the log.
			if(invokeCount%1000==0){
			    String info = "";
			    for (CmdStatInfo cmdStatInfo : boInvokeStatInfo.values()) {
					  if(cmdStatInfo!=null){
						  info += cmdStatInfo.toString()+"\r\n";
					  }
				  }
			      LogHome.getLog().info("BoCommandStatInfo:\r\n"+info);
			}
		} catch (Exception ex ) {
			LogHome.getLog().error(ex);
		}
		LogHome.getLog().info("--------调用本地BO结束");
	}
}
