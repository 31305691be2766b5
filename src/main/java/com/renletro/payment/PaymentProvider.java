/*
 * Defines a seven-call Binder interface in which each call sends one string and receives one
 * string back. Stub is the service side: onTransact checks the interface token, reads the
 * argument, runs the matching method and writes a success marker and the result. Proxy2 is the
 * client side and writes the same token and argument, sends a numbered transaction and reads the
 * reply in the same order. asInterface picks the local object or a proxy, and the codes 1 to 7
 * must match between Stub and Proxy2.
 */
package com.renletro.payment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PaymentProvider extends IInterface {
	String sendRequest(String requestJson) throws RemoteException;

	String queryStatus(String queryJson) throws RemoteException;

	String cancelTransaction(String requestJson) throws RemoteException;

	String getReceipt(String queryJson) throws RemoteException;

	String refund(String refundJson) throws RemoteException;

	String settle(String settleJson) throws RemoteException;

	String queryBalance(String queryJson) throws RemoteException;

	/**
	 * Concrete subclasses supply the seven methods and asBinder, which neither Binder nor Stub
	 * provides here.
	 */
	abstract class Stub extends Binder implements PaymentProvider {

		/**
		 * Returns null for a null binder, the object itself when queryLocalInterface finds a
		 * PaymentProvider registered under the descriptor in this process, and otherwise a Proxy2
		 * that forwards every call through transact.
		 */
		public static PaymentProvider asInterface(IBinder b) {
			if (b == null) {
				return null;
			}
			IInterface iface = b.queryLocalInterface("com.start.smartpos.aidl.payment.PaymentProvider");
			if (iface != null && iface instanceof PaymentProvider) {
				return (PaymentProvider) iface;
			}
			return new Proxy2(b);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				// Answers the framework's descriptor query with the same string the proxies write
				// as their token.
				case INTERFACE_TRANSACTION:
					reply.writeString("com.start.smartpos.aidl.payment.PaymentProvider");
					return true;
				case 1:
					// enforceInterface rejects a parcel whose token differs, with
					// SecurityException, before any argument is read.
					data.enforceInterface("com.start.smartpos.aidl.payment.PaymentProvider");
					String resp = sendRequest(data.readString());
					// The no-exception marker goes before the result because the proxy reads it
					// with readException before readString.
					reply.writeNoException();
					reply.writeString(resp);
					return true;
				case 2:
					data.enforceInterface("com.start.smartpos.aidl.payment.PaymentProvider");
					String val = queryStatus(data.readString());
					reply.writeNoException();
					reply.writeString(val);
					return true;
				case 3:
					data.enforceInterface("com.start.smartpos.aidl.payment.PaymentProvider");
					String cancelAck = cancelTransaction(data.readString());
					reply.writeNoException();
					reply.writeString(cancelAck);
					return true;
				case 4:
					data.enforceInterface("com.start.smartpos.aidl.payment.PaymentProvider");
					String receipt = getReceipt(data.readString());
					reply.writeNoException();
					reply.writeString(receipt);
					return true;
				case 5:
					data.enforceInterface("com.start.smartpos.aidl.payment.PaymentProvider");
					String refundAck = refund(data.readString());
					reply.writeNoException();
					reply.writeString(refundAck);
					return true;
				case 6:
					data.enforceInterface("com.start.smartpos.aidl.payment.PaymentProvider");
					String settleAck = settle(data.readString());
					reply.writeNoException();
					reply.writeString(settleAck);
					return true;
				case 7:
					data.enforceInterface("com.start.smartpos.aidl.payment.PaymentProvider");
					String balanceVal = queryBalance(data.readString());
					reply.writeNoException();
					reply.writeString(balanceVal);
					return true;
				default:
					// Other codes go to Binder's own handling.
					return super.onTransact(code, data, reply, flags);
			}
		}

		/**
		 * Wraps a remote binder; each method mirrors one onTransact case, matched only by its code
		 * number.
		 */
		private static class Proxy2 implements PaymentProvider {
			private IBinder remote;

			Proxy2(IBinder b) {
				this.remote = b;
			}

			/**
			 * Writes token then argument, the order Stub reads them, and calls transact with flags
			 * 0, which blocks for the reply.
			 */
			@Override
			public String sendRequest(String requestJson) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.start.smartpos.aidl.payment.PaymentProvider");
					data.writeString(requestJson);
					remote.transact(1, data, reply, 0);
					// Rethrows an exception the service side wrote into the reply, before the
					// result is read.
					reply.readException();
					return reply.readString();
				} finally {
					// Both pooled parcels are recycled even when transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Returns the wrapped binder unchanged.
			 */
			@Override
			public IBinder asBinder() {
				return remote;
			}

			/**
			 * Code 2, answered by the queryStatus case.
			 */
			@Override
			public String queryStatus(String queryJson) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.start.smartpos.aidl.payment.PaymentProvider");
					data.writeString(queryJson);
					remote.transact(2, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 3, same layout as sendRequest.
			 */
			@Override
			public String cancelTransaction(String requestJson) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.start.smartpos.aidl.payment.PaymentProvider");
					data.writeString(requestJson);
					remote.transact(3, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 4, read by the getReceipt case.
			 */
			@Override
			public String getReceipt(String queryJson) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.start.smartpos.aidl.payment.PaymentProvider");
					data.writeString(queryJson);
					remote.transact(4, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 5, read by the refund case.
			 */
			@Override
			public String refund(String refundJson) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.start.smartpos.aidl.payment.PaymentProvider");
					data.writeString(refundJson);
					remote.transact(5, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 6, read by the settle case.
			 */
			@Override
			public String settle(String settleJson) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.start.smartpos.aidl.payment.PaymentProvider");
					data.writeString(settleJson);
					remote.transact(6, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 7, the last case Stub handles.
			 */
			@Override
			public String queryBalance(String queryJson) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.start.smartpos.aidl.payment.PaymentProvider");
					data.writeString(queryJson);
					remote.transact(7, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
