package com.dorrorix.lib.entity;

import java.io.Serializable;

/**
 * 标签属性
 */
public class Attribute implements Serializable {
}
