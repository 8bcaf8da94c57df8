package com.dorrorix.tos.eventbus.event;

/**
 * 功能：
 *  其他文字输入事件；子类只按类型区分，由 OtherActivity 以 newInstance 创建
 *
 */
public class OtherEvent {

    private String memo;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
