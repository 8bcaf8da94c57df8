/*
 * Holds a list of Destination entries and a hasMore flag; neither has a setter, so only parsing
 * fills them.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.Destination;

import java.util.List;

public class DestinationListModel extends BaseModel {

    private List<Destination> destinations;
    private boolean hasMore;

    public List<Destination> getDestinations() {
        return destinations;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
