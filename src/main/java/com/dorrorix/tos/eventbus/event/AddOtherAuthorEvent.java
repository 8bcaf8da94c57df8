package com.dorrorix.tos.eventbus.event;

/**
 * 功能：
 *  新增其它游客事件
 *
 */
public class AddOtherAuthorEvent extends AuthorizedEvent {
}
