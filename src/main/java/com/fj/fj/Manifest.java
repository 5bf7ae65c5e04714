package com.fj.fj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Custom permission name, built from the application id, guarding JPush message delivery.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.fj.fj.permission.JPUSH_MESSAGE";
  }
}
