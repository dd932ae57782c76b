/*
 * Encrypts and decrypts strings with AES under a 128-bit key that generate derives from the
 * device's Android ID, or from a fixed fallback string when that ID is missing or shorter than
 * five characters. encrypt turns text into bytes, encrypts them and returns Base64 text, and
 * decrypt reverses those steps. Both rebuild the key on every call, so a value decrypts only where
 * the same key comes out. Failures are printed and returned as null.
 */
package com.brividex.nuilibs;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Aes {
	private static final String ALGORITHM = "AES";
	private static final String PADDING = ALGORITHM;

	/**
	 * Overwritten by every getKey call and shared by all instances.
	 */
	private static String ID;

	private byte[] encrypt_AES(byte[] raw, byte[] clear) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, ALGORITHM);
		Cipher cipher = Cipher.getInstance(PADDING);
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		return cipher.doFinal(clear);
	}
	
	private byte[] decrypt_AES(byte[] raw, byte[] encrypted) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, ALGORITHM);
		Cipher cipher = Cipher.getInstance(PADDING);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		return cipher.doFinal(encrypted);
	}
	
	private String getKey(Context context) {
		ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if((ID == null) || (ID == "") || (ID.length() < 5)) {
			ID = "1im9default9key0";
		}
		return ID;
	}
	
	public String encrypt(String text, Context context) {
		// getBytes here and new String in decrypt both use the platform default charset, so the
		// round trip relies on that charset being the same.
		byte[] clear = text.getBytes();
		try {
			byte[] encrypted = encrypt_AES(generate(getKey(context)), clear);
			return Base64.encodeToString(encrypted,0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}	
	}
	
	public String decrypt(String text, Context context) {
		// An empty string returns null without decoding or decrypting.
		if(text.length() > 0) {
			byte[] decoded = Base64.decode(text, 0);
			try {
				byte[] decrypted = decrypt_AES(generate(getKey(context)), decoded);	
				return new String(decrypted);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
		
	}
	
	// Derives the key from the seed through a seeded SHA1PRNG instead of using the seed bytes directly
	public static byte[] generate(String seedValue) {
		byte[] keyStart = seedValue.getBytes();
		SecureRandom sr = null;
	    KeyGenerator kgen = null;;
		try {
			kgen = KeyGenerator.getInstance(ALGORITHM);
			sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		}
	    
		sr.setSeed(keyStart);
	    // The generator is seeded before it draws any output, so the 16-byte key depends on
	    // keyStart. decrypt can undo encrypt only when this returns the same bytes for the same
	    // seed.
	    kgen.init(128, sr);
	    SecretKey skey = kgen.generateKey();
	    return skey.getEncoded();
	}
}
