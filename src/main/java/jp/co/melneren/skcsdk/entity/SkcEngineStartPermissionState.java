package jp.co.melneren.skcsdk.entity;

/**
 * Has the same two values as SkbEngineStartPermissionState, declared separately here.
 */
public enum SkcEngineStartPermissionState {
    /** Permission to start engine is held. */
    HELD,
    /** No permission to start engine is held. */
    NONE
}
