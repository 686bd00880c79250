/*
 * Integration test that starts the web application in embedded Jetty on a free port and calls the
 * tower-walk service over xml-rpc through RemoteBOProxy and over the JSON endpoint. call turns
 * name/value pairs into the named method's request, and ok asserts code "0" and unwraps the data.
 * All tests share one server and database, so rows and password changes made by one test remain
 * for the others.
 */
package com.welrarix.bmdp.towerwalkmanage;

import static org.junit.Assert.*;

import com.fasterxml.jackson.databind.*;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.towerwalkmanage.entity.DictionaryInfoResponse;
import com.welrarix.bmdp.towerwalkmanage.service.ITowerwalkmanageService;
import com.welrarix.transnms.client.model.base.RemoteBOProxy;

import java.lang.reflect.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.*;

import org.eclipse.jetty.server.*;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.*;

/**
 * 由嵌入的Jetty部署web应用，经xml-rpc的远程代理和http-json调用巡塔服务
 */
public class TowerwalkServerTest {
    private static final ObjectMapper mapper = new ObjectMapper();
    private static String url;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read from the first connector
        // after start.
        Server server = new Server(0);
        server.setHandler(new WebAppContext("src/main/webapp", "/"));
        server.start();
        url = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @Test
    public void loginUserInfoAndPassword() throws Exception {
        // The login row has real_name but no password, and getUserInfo for id 2 returns the same
        // row.
        Map<?, ?> user = (Map<?, ?>) ok(call("userLogin", "userName", "lisi", "password", "123456"));
        assertEquals("李四", user.get("real_name"));
        assertFalse(user.containsKey("password"));
        assertEquals(user, ok(call("getUserInfo", "userId", 2)));
        assertEquals("1", call("userLogin", "userName", "lisi", "password", "x").getCode());
        // A wrong old password and an empty new one both fail; the real change then lets the new
        // password log in.
        assertEquals("1", call("modifyUserPS", "userId", 2, "oldPassword", "x", "newPassword", "y").getCode());
        assertEquals("1", call("modifyUserPS", "userId", 2, "oldPassword", "123456", "newPassword", "").getCode());
        ok(call("modifyUserPS", "userId", 2, "oldPassword", "123456", "newPassword", "654321"));
        ok(call("userLogin", "userName", "lisi", "password", "654321"));
    }

    @Test
    public void sitesDictionaryAndTestDB() throws Exception {
        assertEquals(3, ((List<?>) ok(call("getSiteInfo"))).size());
        // The pattern requires a single row, for site 2: no further { may follow the first.
        assertTrue(ok(call("getSiteInfo", "siteName", "西湖")).toString().matches("\\[\\{SITE_ID=2, [^{]*"));
        assertEquals(3, ((DictionaryInfoResponse) call("getDictionaryInfo")).getDictMap().get("problem_type").size());
        ok(call("testDB"));
    }

    @Test
    public void sheetFlow() throws Exception {
        // Problem type "1" makes a sheet in status 1; its 2026 start lies outside the "2025-12"
        // report range used in reportsAndDrills.
        Object id = createLog(2, "2026-01-05 09:00:00", "1");
        assertTrue(ids(call("getList", "status", 1)).contains(id));
        ok(call("dispatchLeaderApprove", "sheetId", id, "agree", true, "handlerId", 3, "deadline", "2099-01-01 00:00:00"));
        assertEquals("1", call("commentSheet", "sheetId", id).getCode());
        ok(call("dispatchReceivedSheet", "sheetId", id, "handlerId", 5));
        assertEquals("[{STATUS=2, TOTAL=1}]", ok(call("getMyWorkbench", "userId", 5)).toString());
        // The first pass is rejected back to 2 and the second approved to 4; treat must reach
        // status 3 both times.
        for (boolean agree : new boolean[]{false, true}) {
            ok(call("treatReceivedSheet", "sheetId", id, "handleResult", "1"));
            assertEquals(3, log(id).get("status"));
            ok(call("dutyLeaderApprove", "sheetId", id, "agree", agree));
        }
        ok(call("commentSheet", "sheetId", id, "comment", "好"));
        assertTrue(log(id).toString().matches(".*STATUS=5, HANDLER_ID=5, .*SITE_NAME=西湖铁塔.*"));
        Object rejected = createLog(1, "2026-01-06 09:00:00", "2");
        ok(call("dispatchLeaderApprove", "sheetId", rejected, "agree", false));
        assertTrue(ids(call("getList", "status", 9)).contains(rejected));
    }

    @Test
    public void reportsAndDrills() throws Exception {
        Object walk = createLog(1, "2025-03-01 08:00:00", null);
        Object sheet = createLog(3, "2025-03-02 08:00:00", "3");
        // The deadline is before the handling time (now), so this sheet counts as overtime for
        // handler 3.
        ok(call("dispatchLeaderApprove", "sheetId", sheet, "agree", true, "handlerId", 3, "deadline", "2025-03-03 00:00:00"));
        ok(call("treatReceivedSheet", "sheetId", sheet, "handleResult", "2"));
        String reports = "";
        for (String report : new String[]{"walkTimeReportStatistics", "problemAnalysisStatistics", "sheetHandleResult", "personOverTimeSheet"}) {
            // With no startTime and endTime "2025-12", only the March 2025 logs are covered; the
            // four data lists are joined as text.
            reports += ok(call(report, "endTime", "2025-12"));
        }
        // WALKS=2 and WALK_MINUTES=60 come from the two half-hour walks that createLog makes for
        // user 1.
        assertEquals("[{WALKER_ID=1, REAL_NAME=张三, WALKS=2, WALK_MINUTES=60}][{PROBLEM_TYPE=3, TOTAL=1}][{HANDLE_RESULT=2, TOTAL=1}]"
                + "[{HANDLER_ID=3, REAL_NAME=王五, OVERTIME=1}]", reports);
        assertEquals(Arrays.asList(sheet, walk), ids(call("statisticsDrillInquire", "endTime", "2025-12", "walkerId", 1)));
        assertEquals(Arrays.asList(sheet), ids(call("problemAnalysisDrill", "endTime", "2025-12", "problemType", "3")));
        assertEquals(Arrays.asList(sheet), ids(call("sheetResultDrill", "endTime", "2025-12", "handleResult", "2")));
        // All four filters must hold; status 0 leaves only the plain walk.
        assertEquals(Arrays.asList(walk), ids(call("multiInquire", "endTime", "2025-12", "siteName", "东山", "walkerId", 1, "status", 0)));
    }

    @Test
    public void jsonCommandAndStatistics() throws Exception {
        // post turns single quotes into double quotes; the JSON pointer reads
        // result.data.REAL_NAME from the answer.
        assertEquals("张三", post("{'boName':'ITowerwalkmanageService','methodName':'userLogin','paraClassTypes':['com.welrarix.bmdp.towerwalkmanage.entity.UserLoginRequest'],"
                + "'args':[{'userName':'zhangsan','password':'123456'}]}").at("/result/data/REAL_NAME").asText());
        assertTrue(post("x").get("exception").asText().contains("JsonParseException"));
        // The page is decoded as GBK and must list the bo and a userLogin row with count 1.
        String page = new String(new URL(url + "/json").openStream().readAllBytes(), "GBK");
        assertTrue(page.contains("<td>ITowerwalkmanageService</td>"));
        assertTrue(page.contains("<td>ITowerwalkmanageService.userLogin</td><td>1</td>"));
    }

    /**
     * BoCommand.exec throws UserException when getLocalBO finds no bo; a dynamic proxy reports a
     * checked exception the method does not declare as UndeclaredThrowableException.
     */
    @Test(expected = UndeclaredThrowableException.class)
    public void unknownBoAnsweredWithException() {
        proxy("INoSuchService").testDB(null);
    }

    private static JsonNode post(String body) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(url + "/json").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(body.replace('\'', '"').getBytes("UTF-8"));
        return mapper.readTree(post.getInputStream());
    }

    private static ITowerwalkmanageService proxy(String boName) {
        return (ITowerwalkmanageService) Proxy.newProxyInstance(TowerwalkServerTest.class.getClassLoader(),
                new Class[]{ITowerwalkmanageService.class}, new RemoteBOProxy(boName, url + "/xrpc"));
    }

    /** 经远程代理调用巡塔服务，请求由成对的字段名与值给出 */
    private static CommMsgResponse call(String methodName, Object... fields) throws Exception {
        // fields alternate name and value; fields that are not named stay null in the converted
        // request.
        Map<Object, Object> request = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            request.put(fields[i], fields[i + 1]);
        }
        // The first interface method with that name is used, and its single parameter type drives
        // the conversion; an unknown name returns null.
        for (Method method : ITowerwalkmanageService.class.getMethods()) {
            if (method.getName().equals(methodName)) {
                return (CommMsgResponse) method.invoke(proxy("ITowerwalkmanageService"), mapper.convertValue(request, method.getParameterTypes()[0]));
            }
        }
        return null;
    }

    /** 张三自walkStart起半小时的巡塔 */
    private static Object createLog(int siteId, String walkStart, String problemType) throws Exception {
        // walkEnd replaces ":00:00" with ":30:00", so "2025-03-01 08:00:00" becomes "2025-03-01
        // 08:30:00"; walkStart must therefore fall on the hour.
        return ok(call("createLog", "userId", 1, "siteId", siteId, "walkStart", walkStart, "walkEnd", walkStart.replace(":00:00", ":30:00"), "problemType", problemType));
    }

    private static Map<?, ?> log(Object id) throws Exception {
        return (Map<?, ?>) ok(call("getLogDetail", "logId", id));
    }

    private static List<?> ids(CommMsgResponse response) {
        // The row maps ignore key case, so "log_id" finds the column printed as LOG_ID.
        return ((List<Map<?, ?>>) ok(response)).stream().map(row -> row.get("log_id")).toList();
    }

    private static Object ok(CommMsgResponse response) {
        // The service's message is the assertion text, so a failure shows why it failed.
        assertEquals(response.getMsg(), "0", response.getCode());
        return response.getData();
    }
}
