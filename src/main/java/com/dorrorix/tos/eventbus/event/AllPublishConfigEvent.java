package com.dorrorix.tos.eventbus.event;

/**
 * 功能：
 *  选择所有配置
 *
 */
public class AllPublishConfigEvent extends ChoosePublishConfigEvent {

}
