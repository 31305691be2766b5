/*
 * Binds this manager to the shared RpcClient. Construction obtains the client and registers the
 * object, and finalize deregisters it, finalizes the client and resets the static instance. An
 * RpcException, or any Throwable during teardown, surfaces as PrintException code 99.
 */
package com.pax.api;

import pax.util.RpcClient;

public class PrintManager {

	  private static PrintManager instance;
	  private RpcClient mRpcClient;

	    private PrintManager() throws PrintException {
	    	 try {
	        	 mRpcClient = RpcClient.getInstance();
	         } catch (RpcException e) {
	        	 e.printStackTrace();
	        	 throw new PrintException((byte) 99);
	         }
	    	 RpcClient.register(this, true);
	    }
	    @Override
	    public void finalize() throws PrintException {
	    	 try {
	        	 // Clearing mRpcClient below makes later calls skip the whole teardown.
	        	 if(mRpcClient != null) {
	        		 System.out.println("PrintManager finalize()");
	        		 RpcClient.register(this, false);
	        		 mRpcClient.finalize();
	        		 mRpcClient = null;
	        		 instance = null;
	        		 super.finalize();
	        	 }
	        } catch (Throwable e) {
	        	 e.printStackTrace();
	        	 throw new PrintException((byte) 99);
	        }
	    }

}
