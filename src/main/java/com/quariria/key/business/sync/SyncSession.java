/*
 * Package-private final subclass of SyncBase with no members of its own.
 */
package com.quariria.key.business.sync;

final class SyncSession extends SyncBase {


}
