/*
 * Owns an RpcClient connection for this manager. The private constructor fetches the shared
 * client, then registers the object with RpcClient using the flag true. finalize reverses this
 * with the flag false, finalizes the client and clears the static instance. Any failure becomes
 * PortException code 99.
 */
package com.pax.api;

import pax.util.RpcClient;

public class PortManager {

	  private static PortManager instance;
	  private RpcClient mRpcClient;
	  private boolean opened = false;

	  
	  private PortManager() throws PortException {
	    	 try {
	        	 mRpcClient = RpcClient.getInstance();
	         } catch (RpcException e) {
	        	 e.printStackTrace();
	        	 throw new PortException(99);
	         }
	    	 RpcClient.register(this, true);
	    }
	    @Override
	    public void finalize() throws PortException {
	    	 try {
	        	 // After the first teardown the client is null, so repeated calls do nothing.
	        	 if(mRpcClient != null) {
	        		 System.out.println("PortManager finalize()");
	        		 RpcClient.register(this, false);
	        		 mRpcClient.finalize();
	        		 mRpcClient = null;
	        		 instance = null;
	        		 super.finalize();
	        	 }
	        } catch (Throwable e) {
	        	 e.printStackTrace();
	        	 throw new PortException(99);
	        }
	    }

}
