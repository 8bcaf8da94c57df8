package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * Named by the trip classes only; nothing reads its content.
 */
public class TripPoi extends BasePrimitive implements Serializable {
}
