// Stand-in for the PAX terminal's RPC client (pax.util.RpcClient), written from the callers in
// com.pax.api. The terminal's service is a device and is not rebuilt: the client only keeps the
// registered managers.
package pax.util;

import com.pax.api.RpcException;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class RpcClient {
    private static RpcClient instance;
    private static final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

    public static synchronized RpcClient getInstance() throws RpcException {
        if (instance == null) {
            instance = new RpcClient();
        }
        return instance;
    }

    public static synchronized void register(Object manager, boolean add) {
        if (add) {
            registered.add(manager);
        } else {
            registered.remove(manager);
        }
    }

    @Override
    public synchronized void finalize() {
        if (registered.isEmpty()) {
            instance = null;
        }
    }
}
