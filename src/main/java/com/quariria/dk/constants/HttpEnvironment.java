/*
 * Enum with the two constants PRE and PRO; no data is attached to them.
 */
package com.quariria.dk.constants;

/**
 * 接口环境
 */
public enum HttpEnvironment {
    PRE,
    PRO
}
