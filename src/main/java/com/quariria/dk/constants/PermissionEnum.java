/*
 * Constants are plain names whose ordinals follow declaration order, so reordering changes them.
 */
package com.quariria.dk.constants;

/**
 * 分享钥匙可授予的车辆操作权限
 */
public enum PermissionEnum {
    DOOR_LOCK,
    DOOR_UNLOCK,
    TRUNK_UNLOCK,
    BD,
    PASSIVE_START,
    PE_DIM,
    PE_FL,
    PE_FR,
    PE_RL,
    PE_RR,
    PE_TRUNK,
    LSSD,
    RSSD
}
