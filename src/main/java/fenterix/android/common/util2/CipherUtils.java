/*
 * Encrypts and decrypts byte arrays with ciphers derived from a key string. encryptPbe and
 * decryptPbe share createPbeCipher, which builds PBEWithMD5AndDES from the password, a fixed salt
 * and 19 iterations. A decrypt therefore succeeds only with the key and parameters used to
 * encrypt. decryptAes derives a 128-bit AES key by seeding a SHA1PRNG with the key bytes. Every
 * call builds a fresh Cipher, so no cipher state is shared between calls.
 */
package fenterix.android.common.util2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CipherUtils {

	/**
	 * Decrypts data with AES
	 */
	@Deprecated
	public static byte[] decryptAes(String key, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, 
		BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = createAesCipher(key, Cipher.DECRYPT_MODE);
		
		return cipher.doFinal(encrypted);
	}
	
	public static byte[] decryptPbe(String key, byte[] encrypted) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = createPbeCipher(key, Cipher.DECRYPT_MODE);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

	public static byte[] encryptPbe(String key, String mSrc) throws InvalidAlgorithmParameterException,
	InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
	BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = createPbeCipher(key, Cipher.ENCRYPT_MODE);

		// getBytes uses the platform default charset, so the caller of decryptPbe must decode the
		// result with the same charset.
		byte[] encrypted = cipher.doFinal(mSrc.getBytes());
		
		return encrypted;
	}
	
	private static Cipher createPbeCipher(String key, int mode)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			NoSuchPaddingException {
		// The same salt and the iteration count of 19 go into both the key spec and the parameter
		// spec. Changing either value makes existing ciphertext fail to decrypt, usually with
		// BadPaddingException.
		byte salt[] = {0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00};
		

		PBEKeySpec keySpec = new PBEKeySpec(key.toCharArray(), salt, 19); // set password
		SecretKeyFactory kf = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
		SecretKey skey = kf.generateSecret(keySpec);
		PBEParameterSpec pspec = new PBEParameterSpec(salt, 19); // set salt, iterations
		// The cipher is looked up by the generated key's algorithm name, so it always matches the
		// factory algorithm.
		Cipher cipher = Cipher.getInstance(skey.getAlgorithm());
		cipher.init(mode, skey, pspec);
		return cipher;
	}
	
	private static Cipher createAesCipher(String key, int mode)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");

		// The key bytes seed the random source that KeyGenerator uses for the 128-bit AES key. The
		// raw key bytes are then rewrapped in a SecretKeySpec.
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
		sr.setSeed(key.getBytes());
		kgen.init(128, sr); 

		SecretKey skey = kgen.generateKey ( );
		byte[] raw = skey.getEncoded ( );

		SecretKeySpec skeySpec = new SecretKeySpec (raw, "AES");
		// Plain "AES", with no mode or padding given, leaves the transformation to the provider's
		// default.
		Cipher cipher = Cipher.getInstance ("AES");
		cipher.init (mode, skeySpec);
		
		return cipher;
	}
}
