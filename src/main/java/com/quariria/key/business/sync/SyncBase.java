/*
 * Empty base class with no members, extended by SyncSession.
 */
package com.quariria.key.business.sync;

public class SyncBase {
}
