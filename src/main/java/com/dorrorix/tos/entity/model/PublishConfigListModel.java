/*
 * Holds a list of PublishConfig entries on a BaseModel subclass.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.PublishConfig;

import java.util.ArrayList;
import java.util.List;

public class PublishConfigListModel extends BaseModel {


    /**
     * Starts as an empty ArrayList, so getConfigList returns a non-null list unless setConfigList
     * is given null.
     */
    private List<PublishConfig> configList = new ArrayList<>();

    public List<PublishConfig> getConfigList() {
        return configList;
    }

    public void setConfigList(List<PublishConfig> configList) {
        this.configList = configList;
    }

}
