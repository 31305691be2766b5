package com.landicorp.android.eptapi.utils;

/**
 * A data class laid out like a C struct for the terminal service: its members, in order, are the
 * fields that getDeclaredMemberNames names.
 */
public abstract class CStruct {
    protected abstract String[] getDeclaredMemberNames();
}
