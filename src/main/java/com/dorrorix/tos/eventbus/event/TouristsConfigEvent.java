package com.dorrorix.tos.eventbus.event;

/**
 * 功能：
 *  选择出行人信息配置
 *
 */
public class TouristsConfigEvent extends ChoosePublishConfigEvent {

}
