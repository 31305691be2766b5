package com.pax.api;

/**
 * The terminal's RPC service can't be reached.
 */
public class RpcException extends Exception {
    public RpcException(String message) {
        super(message);
    }
}
