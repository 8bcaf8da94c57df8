/*
 * Carries a Destination list as an event payload; setDestinationList stores the reference without
 * copying, so later changes to that list show through getDestinationList.
 */
package com.dorrorix.tos.eventbus.event;

import com.dorrorix.tos.entity.primitive.Destination;

import java.util.List;

/**
 * 功能：
 *  选定目的地列表事件；子类只按类型区分，由选择页以 newInstance 创建
 *
 */
public class SearchDestinationResultEvent {

    private List<Destination> destinationList;

    public List<Destination> getDestinationList() {
        return destinationList;
    }

    public void setDestinationList(List<Destination> destinationList) {
        this.destinationList = destinationList;
    }
}
