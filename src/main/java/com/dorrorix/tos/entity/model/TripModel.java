package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;

/**
 * Parsed from the reply, but nothing reads it.
 */
public class TripModel extends BaseModel {
}
