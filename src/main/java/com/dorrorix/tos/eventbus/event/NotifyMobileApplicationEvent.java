/*
 * Carries a list of Authorization records as an event payload; the setter stores the list
 * reference as given and the getter returns it unchanged.
 */
package com.dorrorix.tos.eventbus.event;

import com.dorrorix.tos.entity.primitive.Authorization;

import java.util.List;

/**
 * 功能：
 *  授权手机列表已更新，通知列表页重新显示
 *
 */
public class NotifyMobileApplicationEvent {

    private List<Authorization> authorizationList;

    public List<Authorization> getAuthorizationList() {
        return authorizationList;
    }

    public void setAuthorizationList(List<Authorization> authorizationList) {
        this.authorizationList = authorizationList;
    }
}
