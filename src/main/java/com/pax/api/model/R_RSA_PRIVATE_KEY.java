/*
 * Holds an RSA private key in fixed-size byte arrays sized for a 2048-bit modulus. It converts the
 * key to and from a little-endian layout: a 16-bit bit length, then the modulus, public exponent,
 * private exponent, both primes, both prime exponents and the coefficient. serialToBuffer and
 * serialFromBuffer walk the fields in this same order, so the two must change together.
 */
package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public  class R_RSA_PRIVATE_KEY {
	public short uiBitLen;
	public byte[] aucModulus;
	public byte[] aucPublicExponent;
	public byte[] aucExponent;
	public byte[][] aucPrime;
	public byte[][] aucPrimeExponent;
	public byte[] aucCoefficient;
	
	private static final int MAX_RSA_MODULUS_BITS = 2048;
	/**
	 * Rounds bits up to whole bytes: (2048 + 7) / 8 = 256.
	 */
	private static final int MAX_RSA_MODULUS_LEN = ((MAX_RSA_MODULUS_BITS + 7) / 8);
	/**
	 * Half the modulus bits, rounded up: (2048 + 1) / 2 = 1024, so a prime is (1024 + 7) / 8 = 128
	 * bytes.
	 */
	private static final int MAX_RSA_PRIME_BITS = ((MAX_RSA_MODULUS_BITS + 1) / 2);
	private static final int MAX_RSA_PRIME_LEN = ((MAX_RSA_PRIME_BITS + 7) / 8);

	
	public R_RSA_PRIVATE_KEY() {
		this.aucModulus = new byte[MAX_RSA_MODULUS_LEN];
		this.aucPublicExponent = new byte[MAX_RSA_MODULUS_LEN];
		this.aucExponent = new byte[MAX_RSA_MODULUS_LEN];
		this.aucPrime = new byte[2][MAX_RSA_PRIME_LEN];
		this.aucPrimeExponent = new byte[2][MAX_RSA_PRIME_LEN];
		this.aucCoefficient = new byte[MAX_RSA_PRIME_LEN];
	}
	
	/**
	 * Copies each argument into the start of its zeroed field, so shorter values are padded with
	 * trailing zero bytes. An argument longer than 256 or 128 bytes makes System.arraycopy throw
	 * IndexOutOfBoundsException, and the bit length is narrowed to short.
	 */
	public R_RSA_PRIVATE_KEY(int uiBitLen, byte[] aucModulus,
			byte[] aucPublicExponent, byte[] aucExponent, byte[][] aucPrime,
			byte[][] aucPrimeExponent, byte[] aucCoefficient) {
		this.uiBitLen = (short)uiBitLen;
		this.aucModulus = new byte[MAX_RSA_MODULUS_LEN];
		this.aucPublicExponent = new byte[MAX_RSA_MODULUS_LEN];
		this.aucExponent = new byte[MAX_RSA_MODULUS_LEN];
		this.aucPrime = new byte[2][MAX_RSA_PRIME_LEN];
		this.aucPrimeExponent = new byte[2][MAX_RSA_PRIME_LEN];
		this.aucCoefficient = new byte[MAX_RSA_PRIME_LEN];
		
		Arrays.fill(this.aucModulus, (byte)0);
		Arrays.fill(this.aucPublicExponent, (byte)0);
		Arrays.fill(this.aucExponent, (byte)0);
		
		Arrays.fill(this.aucPrime[0], (byte)0);
		Arrays.fill(this.aucPrime[1], (byte)0);
		Arrays.fill(this.aucPrimeExponent[0], (byte)0);
		Arrays.fill(this.aucPrimeExponent[1], (byte)0);
		Arrays.fill(this.aucCoefficient, (byte)0);	
		
		System.arraycopy(aucModulus, 0, this.aucModulus, 0, aucModulus.length);
		System.arraycopy(aucPublicExponent, 0, this.aucPublicExponent, 0, aucPublicExponent.length);
		System.arraycopy(aucExponent, 0, this.aucExponent, 0, aucExponent.length);
		System.arraycopy(aucPrime[0], 0, this.aucPrime[0], 0, aucPrime[0].length);
		System.arraycopy(aucPrime[1], 0, this.aucPrime[1], 0, aucPrime[1].length);
		System.arraycopy(aucPrimeExponent[0], 0, this.aucPrimeExponent[0], 0, aucPrimeExponent[0].length);
		System.arraycopy(aucPrimeExponent[1], 0, this.aucPrimeExponent[1], 0, aucPrimeExponent[1].length);
		System.arraycopy(aucCoefficient, 0, this.aucCoefficient, 0, aucCoefficient.length);
	}

	/**
	 * Reads exactly the current length of each array, 1410 bytes in all with the default sizes. A
	 * shorter buffer raises BufferUnderflowException, and any extra bytes are ignored.
	 */
	public void serialFromBuffer(byte[] buffer) {
		ByteBuffer lBuffer = ByteBuffer.wrap(buffer);
		lBuffer.order(ByteOrder.LITTLE_ENDIAN);
		this.uiBitLen = lBuffer.getShort();
		lBuffer.get(aucModulus);
		lBuffer.get(aucPublicExponent);
		lBuffer.get(aucExponent);
		lBuffer.get(aucPrime[0]);
		lBuffer.get(aucPrime[1]);
		lBuffer.get(aucPrimeExponent[0]);
		lBuffer.get(aucPrimeExponent[1]);
		lBuffer.get(aucCoefficient);
	}

	public byte[] serialToBuffer() {
		// The 2048-byte capacity exceeds the 2 + 3 × 256 + 5 × 128 = 1410 bytes that are written,
		// so flip sets the limit to 1410 and only those bytes are returned.
		int len = MAX_RSA_MODULUS_LEN * 8;
		ByteBuffer lBuffer = ByteBuffer.allocate(len);
		lBuffer.clear();
		lBuffer.order(ByteOrder.LITTLE_ENDIAN);
		lBuffer.putShort(this.uiBitLen);
		lBuffer.put(aucModulus);
		lBuffer.put(aucPublicExponent);
		lBuffer.put(aucExponent);
		lBuffer.put(aucPrime[0]);
		lBuffer.put(aucPrime[1]);
		lBuffer.put(aucPrimeExponent[0]);
		lBuffer.put(aucPrimeExponent[1]);
		lBuffer.put(aucCoefficient);
		lBuffer.flip();
		byte[] buffer = new byte[lBuffer.limit()];
		lBuffer.get(buffer);
		return buffer;
	}
	
	
	
}
