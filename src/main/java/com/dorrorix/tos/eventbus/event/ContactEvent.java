package com.dorrorix.tos.eventbus.event;

/**
 * 功能：
 *  发送联系人事件
 *
 */
public class ContactEvent extends CustomerEvent {

}
