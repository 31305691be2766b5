/*
 * A checked exception that carries an integer error code and a message. Callers classify a failure
 * by calling the boolean predicates, and each predicate compares the stored code with one fixed
 * value.
 */
package com.quariria.key.components.dependence.okhttp.exception;

public class OkHttpException extends Exception {

	private static final long	serialVersionUID	= 1L;
	/** 错误码 */
	private int					errorCode;
	/**
	 * The message is kept in its own field. The constructor never passes it to the Exception
	 * superclass, so getMessage() returns null.
	 */
	private String				errorMessage;

	public OkHttpException(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	
	public String getErrorMessage() {
		return errorMessage;
	}
	/**
	 * Each predicate is an exact equality test, and all the values differ, so at most one instance
	 * predicate is true for a given exception.
	 */
	public boolean isInvalidParameter(){
		return errorCode==100001;
	}
	public boolean isRequestFail(){
		return errorCode==4000;
	}
	public boolean isServiceException(){
		return errorCode==100002;
	}
	public boolean isInvalidSignValue(){
		return errorCode==100003;
	}
	public boolean isInvalidAppId(){
		return errorCode==100004;
	}
	public boolean isAccessTokenExpired(){
		return errorCode==100006;
	}
	public boolean isEmptyDeviceId(){
		return errorCode==100007;
	}
	public boolean isEmptySdkVersion(){
		return errorCode==100008;
	}
	
	public boolean isEmptyNonce(){
		return errorCode==100009;
	}
	public boolean isDecryptRequestFail(){
		return errorCode==100010;
	}
	public boolean isDeviceError(){
		return errorCode==210208;
	}
	public boolean isKeyDeActive(){
		return errorCode==210209;
	}
	public boolean isInvalidDkInfo(){
		return errorCode==210210;
	}
	public boolean isInvalidSignDf(){
		return errorCode==210212;
	}
	public boolean isInvalidHash(){
		return errorCode==210214;
	}
	public boolean isInvalidEtk(){
		return errorCode==210213;
	}
	public boolean isSecureInitFail(){
		return errorCode==210205;
	}
	@Override
	public String toString() {
		// For code 4000 with message "timeout", this returns "errorCode = 4000, errorMessage =
		// timeout".
		return "errorCode = "+getErrorCode()+", errorMessage = "+getErrorMessage();
	}
	/**
	 * This check is static, so it works on a raw code without an exception instance. No instance
	 * predicate tests the value 220207.
	 */
	public static boolean isKeyNotExit(int errorCode){
		return errorCode==220207;
	}

	

}
