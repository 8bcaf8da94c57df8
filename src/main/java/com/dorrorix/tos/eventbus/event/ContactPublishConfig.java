package com.dorrorix.tos.eventbus.event;

/**
 * 功能：
 *  选择联系人配置
 *
 */
public class ContactPublishConfig extends ChoosePublishConfigEvent {
}
