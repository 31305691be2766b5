/*
 * Keeps an RpcClient for this manager. The private constructor obtains the shared client and
 * registers the object with RpcClient, and finalize deregisters it, finalizes the client and
 * clears the static instance. A failure on either path is rethrown as a PedException with code 99.
 */
package com.pax.api;

import pax.util.RpcClient;

public class PedManager {

	private static PedManager instance;
	private RpcClient mRpcClient;

	private PedManager() throws PedException {
   	 try {
       	 mRpcClient = RpcClient.getInstance();
        } catch (RpcException e) {
       	 e.printStackTrace();
       	 throw new PedException(99);
        }
   	 RpcClient.register(this, true);
   }
   @Override
   public void finalize() throws PedException {
   	 try {
       	 if(mRpcClient != null) {
       		 System.out.println("PedManager finalize()");
       		 RpcClient.register(this, false);
       		 mRpcClient.finalize();
       		 mRpcClient = null;
       		 instance = null;
       		 super.finalize();
       	 }
       } catch (Throwable e) {
       	 e.printStackTrace();
       	 throw new PedException(99);
       }
   	
   }

   public class Entry {}
}
