/*
 * Carries a chosen PublishConfig and its index in a list. AllPublishConfigEvent,
 * ContactPublishConfig and TouristsConfigEvent reuse both fields unchanged, so only the subclass
 * type tells them apart.
 */
package com.dorrorix.tos.eventbus.event;

import com.dorrorix.tos.entity.primitive.PublishConfig;

/**
 * 功能：
 *  选择发布配置
 *
 */
public class ChoosePublishConfigEvent {

    private PublishConfig publishConfig;

    /**
     * An unset index reads as 0, the same as the first entry.
     */
    private int positionInList;

    public PublishConfig getPublishConfig() {
        return publishConfig;
    }

    public void setPublishConfig(PublishConfig publishConfig) {
        this.publishConfig = publishConfig;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }
}
