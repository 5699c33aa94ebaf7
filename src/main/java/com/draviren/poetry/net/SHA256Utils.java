/*
 * Static helpers for hashing, signing and encryption; none of them keeps state between calls.
 * OkhttpSignUtils.createRequest uses hmacSha256, which computes an HMAC with the given secret over
 * the text and returns it Base64-encoded, or an empty string on any exception. getSHA256 and
 * getSignature return lowercase hex, and desEncrypt returns raw DES ciphertext bytes.
 */
package com.draviren.poetry.net;

import android.util.Log;

import com.draviren.poetry.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 用于签名加密等算法使用的工具类
 *
 */
public class SHA256Utils {

	public static final String HMAC_ = "";
	private static final String DIGEST_ALGORITHM = "SHA-256";

	public static String getSHA256(String val) {
		StringBuffer sha256 = new StringBuffer();
		MessageDigest md;
		try {
			md = MessageDigest.getInstance(DIGEST_ALGORITHM);
			md.update(val.getBytes("UTF-8"));
			byte[] digest = md.digest();

			sha256 = new StringBuffer();

			// Each digest byte becomes two hex digits, so the 32-byte SHA-256 result gives 64
			// characters; on an exception the buffer stays empty and so does the result.
			String shaHex = SHA256Utils.byte2Hex(digest);
			sha256.append(shaHex);
		} catch (NoSuchAlgorithmException|UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return sha256.toString();
	}


	// 二进制转换成 16 进制
	public static String byte2Hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xff treats the byte as unsigned, so -1 gives ff instead of ffffffff;
			// values below 16, such as 10 giving a, get a leading 0 to make 0a.
			stmp = Integer.toHexString(b[n] & 0xff);
			if (stmp.length() == 1) {
				sb.append("0");
			}
			sb.append(stmp);
		}

		return sb.toString();
	}


	/*
	 * 转换为16进制字符串
	 * @param data
	 * @return
	 */
	private static String byte2hex(byte[] data) {
		String str = "";
		String stmp = "";
		for (int n = 0; n < data.length; n++) {
			stmp = (Integer.toHexString(data[n] & 0XFF));
			if (stmp.length() == 1)
				str += ("0" + stmp);
			else
				str += stmp;
		}
		return str;
	}

	/**
	 * 定义加密方式
	 */
	private static final String KEY_ALGORITHM = "DES";
	/**
	 * 定义签名算法
	 */
	private static final String SIGNATURE_ALGORITHM = "SHA-256";

	/**
	 * 实现DES加密
	 * @param password 密钥长度不得小于8位
	 * @return byte[]
	 * @throws Exception
	 */
	public static byte[] desEncrypt(byte[] data, String password) throws
			Exception {
		// 生成一个可信任的随机数源
		SecureRandom random = new SecureRandom();

		// 从原始密匙数据创建DESKeySpec对象
		DESKeySpec desKey = new DESKeySpec(password.getBytes());

		// 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
		// The key comes from the first 8 bytes of password in the platform default charset;
		// DESKeySpec throws InvalidKeyException when there are fewer.
		SecretKey securekey= keyFactory.generateSecret(desKey);

		// Cipher对象实际完成加密操作
		Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);

		//用密匙初始化Cipher对象
		cipher.init(Cipher.ENCRYPT_MODE, securekey, random);

		// 现在，获取数据并加密 // 正式执行加密操作
		return cipher.doFinal(data);
	}



	/**
	 * 以SHA-256为算法名计算签名，结果转为16进制字符串
	 * @param data
	 * @return
	 */
	public static String getSignature(String data) throws Exception {
		byte[] input = "".getBytes();

		SecretKeySpec signingKey = new SecretKeySpec(input,SIGNATURE_ALGORITHM);
		Mac mac = Mac.getInstance(SIGNATURE_ALGORITHM);
		mac.init(signingKey);
		return byte2hex(mac.doFinal(data.getBytes()));
	}

	public static String hmacSha256(String app_secret,String data1) {
		return hmacSha(app_secret,data1, "HmacSHA256");
	}

	private static String hmacSha(String app_secret,String data, String algorithm) {
		try {
			Mac mac = Mac.getInstance(algorithm);
			SecretKeySpec secret = new SecretKeySpec(app_secret.getBytes(), algorithm);
			mac.init(secret);
			// Base64 keeps the binary MAC usable as header text; doFinal resets the Mac, so the
			// second call in the log line computes the same bytes again.
			String backString= Base64.getEncoder().encodeToString((mac.doFinal(data.getBytes())));
			Log.e("",mac.doFinal(data.getBytes()).toString());
			return backString;
		} catch (Exception e) {
			return "";
		}
	}
}
