package com.quariria.dk.activity.enable;

/**
 * 激活状态
 */
public class EnableStatus {
  //初始化
  public static final int ACTIVE_INIT = 0;
  //激活ING
  public static final int ACTIVE_ING = 1;
  //激活失败
  public static final int ACTIVE_FAIL = 2;
  //激活成功
  public static final int ACTIVE_SUCCESS = 3;

}
