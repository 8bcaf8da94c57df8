/*
 * Event payload pairing an Authorization with an int edit position. AddOtherAuthorEvent and
 * EditOtherEvent extend it without adding fields, so only the class type tells them apart.
 */
package com.dorrorix.tos.eventbus.event;

import com.dorrorix.tos.entity.primitive.Authorization;

/**
 * 功能：
 *  游客授权信息事件
 *
 */
public class AuthorizedEvent {

    private Authorization authorization;

    /**
     * Defaults to 0 when never set, which looks the same as a real position 0.
     */
    private int editPosition;

    public Authorization getAuthorization() {
        return authorization;
    }

    public void setAuthorization(Authorization authorization) {
        this.authorization = authorization;
    }

    public int getEditPosition() {
        return editPosition;
    }

    public void setEditPosition(int editPosition) {
        this.editPosition = editPosition;
    }
}
