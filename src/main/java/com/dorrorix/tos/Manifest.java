package com.dorrorix.tos;

public final class Manifest {

  public static final class permission {

    /**
     * Custom permission name scoped to the com.dorrorix.tos package.
     */
    public static final String JPUSH_MESSAGE = "com.dorrorix.tos.permission.JPUSH_MESSAGE";
  }
}
