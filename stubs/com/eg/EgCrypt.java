package com.eg;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the manager's com.eg.EgCrypt, which encrypts the passwords stored in the config
 * files: AES with a key of this stand-in's own, Base64 text. decrypt is the inverse of encrypt;
 * null stays null.
 */
public class EgCrypt {

	private static final SecretKeySpec KEY = new SecretKeySpec("upgrade-stand-in".getBytes(StandardCharsets.UTF_8), "AES");

	/** The mode has no meaning that the callers show; it is ignored. */
	public static void setCryptMode(int mode) {
	}

	public static String encrypt(String text) {
		if (text == null)
			return null;
		return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decrypt(String text) {
		if (text == null)
			return null;
		return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
	}

	private static byte[] run(int mode, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, KEY);
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
