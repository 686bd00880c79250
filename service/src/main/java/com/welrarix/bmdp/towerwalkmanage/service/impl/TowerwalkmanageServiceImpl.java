/*
 * Tower-walk service over JDBC: each method runs at most one SQL statement on tw_user, tw_log,
 * tw_site or tw_dict and wraps the rows, key or outcome in a common answer with code "0" or "1".
 * setDataSource must be called first, because it creates the JdbcTemplate and log insert that
 * every method uses. Sheet steps are updates guarded by the expected status, and drill-downs list
 * through logs and query the logs behind one report row.
 */
package com.welrarix.bmdp.towerwalkmanage.service.impl;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.towerwalkmanage.entity.*;
import com.welrarix.bmdp.towerwalkmanage.service.ITowerwalkmanageService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

import javax.sql.DataSource;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.util.StringUtils;

/**
 * 巡塔服务。
 * 有问题类型的日志即工单，状态：0无问题，1待调度领导审批，2已接收待处理，3已处理待值班领导审批，4待点评，5已点评，9已驳回
 */
public class TowerwalkmanageServiceImpl implements ITowerwalkmanageService {
    /**
     * Times are stored as zero-padded text in this form, so comparing them as strings, for example
     * deadline against handle_time, follows time order.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** 用户信息，不含密码 */
    private static final String USER_QUERY = "SELECT user_id, user_name, real_name, role_name, phone FROM tw_user WHERE ";
    /** 日志及其站点名、巡塔人姓名 */
    private static final String LOG_QUERY = "SELECT l.*, s.site_name, u.real_name FROM tw_log l LEFT JOIN tw_site s ON s.site_id = l.site_id LEFT JOIN tw_user u ON u.user_id = l.user_id";
    /** 巡塔开始时间的范围 */
    private static final String RANGE = " WHERE l.walk_start >= ? AND l.walk_start <= ?";

    private JdbcTemplate jdbcTemplate;
    private SimpleJdbcInsert logInsert;

    public void setDataSource(DataSource dataSource) {
        jdbcTemplate = new JdbcTemplate(dataSource);
        // Inserts a map of column values into tw_log and returns the generated log_id.
        logInsert = new SimpleJdbcInsert(jdbcTemplate).withTableName("tw_log").usingGeneratedKeyColumns("log_id");
    }

    public CommMsgResponse userLogin(UserLoginRequest request) {
        // The password is matched in SQL, and USER_QUERY leaves it out of the returned row; first
        // turns no match into code "1".
        return first(jdbcTemplate.queryForList(USER_QUERY + "user_name = ? AND password = ?", request.getUserName(), request.getPassword()), "用户名或密码错误");
    }

    public CommMsgResponse getMyWorkbench(CommMsgRequest request) {
        // Counts, per status, the sheets where the user is either walker or handler; with no
        // sheets the data is an empty list.
        return ok(jdbcTemplate.queryForList("SELECT status, COUNT(*) AS total FROM tw_log WHERE problem_type IS NOT NULL AND (user_id = ? OR handler_id = ?) GROUP BY status", request.getUserId(), request.getUserId()));
    }

    public CommMsgResponse getList(GetListRequest request) {
        // A null status matches nothing, because = NULL is never true in SQL.
        return ok(jdbcTemplate.queryForList(LOG_QUERY + " WHERE l.problem_type IS NOT NULL AND l.status = ? ORDER BY l.log_id DESC", request.getStatus()));
    }

    public CommMsgResponse createLog(CreateLogRequest request) {
        Map<String, Object> log = new HashMap<>();
        log.put("site_id", request.getSiteId());
        log.put("user_id", request.getUserId());
        log.put("walk_start", request.getWalkStart());
        log.put("walk_end", request.getWalkEnd());
        log.put("problem_type", request.getProblemType());
        log.put("content", request.getContent());
        // This is the only place status 0 or 1 is set: problemType "1" gives 1, and a null
        // problemType gives 0.
        log.put("status", request.getProblemType() == null ? 0 : 1);
        log.put("create_time", LocalDateTime.now().format(TIME));
        // data is the generated key, which later sheet requests send back as sheetId.
        return ok(logInsert.executeAndReturnKey(log));
    }

    public CommMsgResponse getSiteInfo(GetSiteInfoRequest request) {
        // A null siteName gives the pattern "%%", which matches every non-null site name; "西湖"
        // gives "%西湖%".
        return ok(jdbcTemplate.queryForList("SELECT * FROM tw_site WHERE site_name LIKE ? ORDER BY site_id", "%" + Objects.toString(request.getSiteName(), "") + "%"));
    }

    public DictionaryInfoResponse getDictionaryInfo(CommMsgRequest request) {
        Map<String, List<Map<String, Object>>> dictMap = new LinkedHashMap<>();
        for (Map<String, Object> row : jdbcTemplate.queryForList("SELECT dict_type, dict_code, dict_name FROM tw_dict ORDER BY dict_type, dict_code")) {
            // remove takes dict_type out of each row, so entries keep only code and name; Spring's
            // row maps ignore key case, so this works even with upper-case column labels.
            dictMap.computeIfAbsent((String) row.remove("dict_type"), type -> new ArrayList<>()).add(row);
        }
        DictionaryInfoResponse response = new DictionaryInfoResponse();
        response.setCode("0");
        response.setMsg("成功");
        response.setDictMap(dictMap);
        return response;
    }

    public CommMsgResponse dispatchLeaderApprove(DispatchLeaderApproveRequest request) {
        // Only an explicit true counts as agreement; false or null rejects.
        if (Boolean.TRUE.equals(request.getAgree())) {
            // Guarded by status = 1, so a repeated or late approval changes no row and step
            // answers with failure.
            return step("UPDATE tw_log SET status = 2, handler_id = ?, deadline = ?, opinion = ? WHERE log_id = ? AND status = 1", "待调度领导审批",
                    request.getHandlerId(), request.getDeadline(), request.getOpinion(), request.getSheetId());
        }
        // Rejection sets status 9 and leaves the handler and deadline untouched.
        return step("UPDATE tw_log SET status = 9, opinion = ? WHERE log_id = ? AND status = 1", "待调度领导审批", request.getOpinion(), request.getSheetId());
    }

    public CommMsgResponse treatReceivedSheet(TreatReceivedSheetRequest request) {
        // Moves the sheet from 2 to 3 and stamps handle_time with the current time, which
        // personOverTimeSheet later compares with the deadline.
        return step("UPDATE tw_log SET status = 3, handle_result = ?, handle_desc = ?, handle_time = ? WHERE log_id = ? AND status = 2", "已接收",
                request.getHandleResult(), request.getHandleDesc(), LocalDateTime.now().format(TIME), request.getSheetId());
    }

    public CommMsgResponse dispatchReceivedSheet(DispatchReceivedSheetRequest request) {
        // Status stays 2 and only the handler changes, so the new handler's getMyWorkbench counts
        // this sheet.
        return step("UPDATE tw_log SET handler_id = ? WHERE log_id = ? AND status = 2", "已接收", request.getHandlerId(), request.getSheetId());
    }

    public CommMsgResponse getUserInfo(GetUserInfoRequest request) {
        return first(jdbcTemplate.queryForList(USER_QUERY + "user_id = ?", request.getUserId()), "用户不存在");
    }

    public CommMsgResponse dutyLeaderApprove(DutyLeaderApproveRequest request) {
        // Agreement moves the sheet to 4 to await a comment; false or null sends it back to 2 for
        // handling again.
        return step("UPDATE tw_log SET status = ?, opinion = ? WHERE log_id = ? AND status = 3", "待值班领导审批",
                Boolean.TRUE.equals(request.getAgree()) ? 4 : 2, request.getOpinion(), request.getSheetId());
    }

    public CommMsgResponse commentSheet(CommentSheetRequest request) {
        // Works only from status 4; commenting on a sheet still in status 2 gives code "1".
        return step("UPDATE tw_log SET status = 5, comment = ? WHERE log_id = ? AND status = 4", "待点评", request.getComment(), request.getSheetId());
    }

    public CommMsgResponse getLogDetail(GetLogDetailRequest request) {
        return first(jdbcTemplate.queryForList(LOG_QUERY + " WHERE l.log_id = ?", request.getLogId()), "日志不存在");
    }

    public CommMsgResponse walkTimeReportStatistics(WalkTimeReportStatisticsRequest request) {
        // Per walker, counts logs and sums the minutes between walk_start and walk_end, both cast
        // from text to timestamps. Example: two half-hour walks by user 1 give WALKS=2 and
        // WALK_MINUTES=60.
        return query("SELECT l.user_id AS walker_id, u.real_name, COUNT(*) AS walks, "
                + "SUM(TIMESTAMPDIFF(MINUTE, CAST(l.walk_start AS TIMESTAMP), CAST(l.walk_end AS TIMESTAMP))) AS walk_minutes "
                + "FROM tw_log l LEFT JOIN tw_user u ON u.user_id = l.user_id" + RANGE + " GROUP BY l.user_id, u.real_name",
                request.getStartTime(), request.getEndTime());
    }

    public CommMsgResponse statisticsDrillInquire(StatisticsDrillInquireRequest request) {
        // A null walkerId drops the filter and lists every log in the range.
        return logs(request.getStartTime(), request.getEndTime(), "l.user_id =", request.getWalkerId());
    }

    public CommMsgResponse problemAnalysisStatistics(ProblemAnalysisStatisticsRequest request) {
        return query("SELECT l.problem_type, COUNT(*) AS total FROM tw_log l" + RANGE + " AND l.problem_type IS NOT NULL GROUP BY l.problem_type",
                request.getStartTime(), request.getEndTime());
    }

    public CommMsgResponse multiInquire(MultiInquireRequest request) {
        // siteName is wrapped in % only when given, so a null stays null and logs skips that pair.
        return logs(request.getStartTime(), request.getEndTime(), "s.site_name LIKE", request.getSiteName() == null ? null : "%" + request.getSiteName() + "%",
                "l.user_id =", request.getWalkerId(), "l.status =", request.getStatus(), "l.problem_type =", request.getProblemType());
    }

    public CommMsgResponse testDB(CommMsgRequest request) {
        try {
            // Counts users as a connectivity check; a database error comes back as code "1" with
            // its message instead of being thrown.
            return ok(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM tw_user", Integer.class));
        } catch (DataAccessException e) {
            return fail(e.getMessage());
        }
    }

    public CommMsgResponse modifyUserPS(ModifyUserPSRequest request) {
        // A null or empty new password is refused before any database access.
        if (!StringUtils.hasLength(request.getNewPassword())) {
            return fail("新密码不能为空");
        }
        // Checking the old password in WHERE makes the check and the change one statement; a wrong
        // password and an unknown user both update 0 rows.
        int updated = jdbcTemplate.update("UPDATE tw_user SET password = ? WHERE user_id = ? AND password = ?", request.getNewPassword(), request.getUserId(), request.getOldPassword());
        return updated == 1 ? ok(null) : fail("原密码错误");
    }

    public CommMsgResponse personOverTimeSheet(PersonOverTimeSheetRequst request) {
        // A sheet is overtime when its deadline is earlier than handle_time, or than now if it is
        // unhandled; a null deadline is not counted. The now value is the third parameter, after
        // the two range bounds.
        return query("SELECT l.handler_id, u.real_name, COUNT(*) AS overtime FROM tw_log l LEFT JOIN tw_user u ON u.user_id = l.handler_id" + RANGE
                + " AND l.deadline < COALESCE(l.handle_time, ?) GROUP BY l.handler_id, u.real_name",
                request.getStartTime(), request.getEndTime(), LocalDateTime.now().format(TIME));
    }

    public CommMsgResponse sheetHandleResult(ProblemAnalysisStatisticsRequest request) {
        return query("SELECT l.handle_result, COUNT(*) AS total FROM tw_log l" + RANGE + " AND l.handle_result IS NOT NULL GROUP BY l.handle_result",
                request.getStartTime(), request.getEndTime());
    }

    public CommMsgResponse sheetResultDrill(SheetResultDrillRequst request) {
        return logs(request.getStartTime(), request.getEndTime(), "l.handle_result =", request.getHandleResult());
    }

    public CommMsgResponse problemAnalysisDrill(ProblemAnalysisDrillRequest request) {
        return logs(request.getStartTime(), request.getEndTime(), "l.problem_type =", request.getProblemType());
    }

    /**
     * 工单的一步，改不到一行即工单不在state
     */
    private CommMsgResponse step(String sql, String state, Object... args) {
        // update returns the affected row count, which is 0 when the status guard fails or the id
        // is unknown; the failure message then names state.
        return jdbcTemplate.update(sql, args) == 1 ? ok(null) : fail("工单不处于" + state + "状态");
    }

    /**
     * 按巡塔开始时间范围查询，未给的一端不限
     */
    private CommMsgResponse query(String sql, String startTime, String endTime, Object... args) {
        // Start and end always become the first two parameters, so the sql must place RANGE before
        // any other ?. A null start becomes "" and a null end "9999", which opens that side.
        // Example: end "2025-12" keeps "2025-03-02 08:00:00" but drops "2026-01-05 09:00:00".
        List<Object> params = new ArrayList<>(Arrays.asList(Objects.toString(startTime, ""), Objects.toString(endTime, "9999")));
        params.addAll(Arrays.asList(args));
        return ok(jdbcTemplate.queryForList(sql, params.toArray()));
    }

    /**
     * 符合所给条件(成对的 "列 比较符" 与值)的日志
     */
    private CommMsgResponse logs(String startTime, String endTime, Object... criteria) {
        StringBuilder sql = new StringBuilder(LOG_QUERY + RANGE);
        List<Object> args = new ArrayList<>();
        // criteria alternate fragment and value and must have even length; a null value skips its
        // pair, which widens the search.
        for (int i = 0; i < criteria.length; i += 2) {
            if (criteria[i + 1] != null) {
                // Only the fragment text goes into the SQL; the value is bound to the appended ?.
                sql.append(" AND ").append(criteria[i]).append(" ?");
                args.add(criteria[i + 1]);
            }
        }
        return query(sql.append(" ORDER BY l.log_id DESC").toString(), startTime, endTime, args.toArray());
    }

    private static CommMsgResponse first(List<Map<String, Object>> rows, String failMsg) {
        // Only the first row is returned; no rows gives fail(failMsg).
        return rows.isEmpty() ? fail(failMsg) : ok(rows.get(0));
    }

    private static CommMsgResponse ok(Object data) {
        return new CommMsgResponse("0", "成功", data);
    }

    private static CommMsgResponse fail(String msg) {
        return new CommMsgResponse("1", msg, null);
    }
}
