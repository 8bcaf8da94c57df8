package com.dorrorix.tos.eventbus.event;

/**
 * 功能：
 *  出发城市事件
 *
 */
public class DepartCityEvent extends SearchDestinationResultEvent {

}
