package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 骑行记录（WatchDataCollection 的一项，服务器数据；应用里没有读取它的字段）
 */
public class RideDataBean {
}
