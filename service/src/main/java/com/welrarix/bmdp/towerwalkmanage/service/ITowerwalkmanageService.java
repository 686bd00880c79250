package com.welrarix.bmdp.towerwalkmanage.service;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.towerwalkmanage.entity.CommentSheetRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.CreateLogRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.DictionaryInfoResponse;
import com.welrarix.bmdp.towerwalkmanage.entity.DispatchLeaderApproveRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.DispatchReceivedSheetRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.DutyLeaderApproveRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.GetListRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.GetLogDetailRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.GetSiteInfoRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.GetUserInfoRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.ModifyUserPSRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.MultiInquireRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.PersonOverTimeSheetRequst;
import com.welrarix.bmdp.towerwalkmanage.entity.ProblemAnalysisDrillRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.ProblemAnalysisStatisticsRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.SheetResultDrillRequst;
import com.welrarix.bmdp.towerwalkmanage.entity.StatisticsDrillInquireRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.TreatReceivedSheetRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.UserLoginRequest;
import com.welrarix.bmdp.towerwalkmanage.entity.WalkTimeReportStatisticsRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * 巡塔服务接口
 */
public interface ITowerwalkmanageService extends IBusinessObject {
    //用户登录
    CommMsgResponse userLogin(UserLoginRequest request);

    //我的工作台
    CommMsgResponse getMyWorkbench(CommMsgRequest request);

    //获取工单列表
    CommMsgResponse getList(GetListRequest request);

    //创建日志
    CommMsgResponse createLog(CreateLogRequest request);

    //获取站点信息
    CommMsgResponse getSiteInfo(GetSiteInfoRequest request);

    //获取字典信息
    DictionaryInfoResponse getDictionaryInfo(CommMsgRequest request);

    //调度领导审批
    CommMsgResponse dispatchLeaderApprove(DispatchLeaderApproveRequest request);

    //处理已接收工单
    CommMsgResponse treatReceivedSheet(TreatReceivedSheetRequest request);

    //派发已接收工单
    CommMsgResponse dispatchReceivedSheet(DispatchReceivedSheetRequest request);

    //用户信息
    CommMsgResponse getUserInfo(GetUserInfoRequest request);

    //值班领导审批
    CommMsgResponse dutyLeaderApprove(DutyLeaderApproveRequest request);

    //点评工单
    CommMsgResponse commentSheet(CommentSheetRequest request);

    //获取日志详情
    CommMsgResponse getLogDetail(GetLogDetailRequest request);

    //巡塔时间报表统计
    CommMsgResponse walkTimeReportStatistics(WalkTimeReportStatisticsRequest request);

    //统计下钻查询
    CommMsgResponse statisticsDrillInquire(StatisticsDrillInquireRequest request);

    //问题分析统计
    CommMsgResponse problemAnalysisStatistics(ProblemAnalysisStatisticsRequest request);

    //多功能查询
    CommMsgResponse multiInquire(MultiInquireRequest request);

    //测试连接数据库
    CommMsgResponse testDB(CommMsgRequest request);

    //修改用户密码
    CommMsgResponse modifyUserPS(ModifyUserPSRequest request);

    //人员工单超时报表
    CommMsgResponse personOverTimeSheet(PersonOverTimeSheetRequst request);

    //工单处理结果
    CommMsgResponse sheetHandleResult(ProblemAnalysisStatisticsRequest request);

    //工单处理结果下钻
    CommMsgResponse sheetResultDrill(SheetResultDrillRequst request);

    //问题分析下钻
    CommMsgResponse problemAnalysisDrill(ProblemAnalysisDrillRequest request);
}
