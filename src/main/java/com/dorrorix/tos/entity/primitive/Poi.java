package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * Named by the trip classes only; nothing reads its content.
 */
public class Poi extends BasePrimitive implements Serializable {
}
