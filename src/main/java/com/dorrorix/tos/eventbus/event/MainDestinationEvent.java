package com.dorrorix.tos.eventbus.event;

/**
 * 功能：
 *  主目的地事件
 *
 */
public class MainDestinationEvent extends SearchDestinationResultEvent {

}
