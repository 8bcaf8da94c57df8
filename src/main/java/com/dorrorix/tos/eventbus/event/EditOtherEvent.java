package com.dorrorix.tos.eventbus.event;

/**
 * 功能：
 *  编辑其它游客添加事件
 */
public class EditOtherEvent extends AuthorizedEvent {
    /* 仅作命名上区分之用 */
}
