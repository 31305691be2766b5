/*
 * Notified by the Connection constructor once its fields are set.
 */
package com.renletro.net;

public interface ConnectionListener {
	void onConnected(Connection connection);
}
