package com.dorrorix.tos.eventbus.event;

/**
 * 功能：
 *  发送添加游客事件
 *
 */
public class AddVisitorEvent extends CustomerEvent {

}
