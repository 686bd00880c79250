package com.welrarix.transnms.server.bo.ibo;

/**
 * bo业务模型的接口类
 *
 */
public interface IBusinessObject {

}
