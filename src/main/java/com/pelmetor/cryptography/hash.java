/*
 * Hashes the US-ASCII bytes of a string with one of three digests and returns the digest as a
 * lowercase hex string; the three static methods are independent and share no state.
 */
package com.pelmetor.cryptography;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.bouncycastle.util.encoders.Hex;
import org.web3j.crypto.Hash;

/*
* This class is created to perform an easy replacement of hashing functions
*/
public class hash {
    public static String keccak_256(String msg) throws UnsupportedEncodingException {
        byte[] msgHash = Hash.sha3(msg.getBytes("US-ASCII"));
        return Hex.toHexString(msgHash);
    }
    public static String sha_512(String msg) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-512");
        byte[] msgHash = digest.digest(msg.getBytes("US-ASCII"));
        return Hex.toHexString(msgHash);
    }
    public static String sha3_512(String msg) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // SHA3-512 yields 64 bytes, so the result is always 128 hex characters; packet checksums
        // and the value signed in RSAKeys.makePacket both come from this method.
        MessageDigest digest = MessageDigest.getInstance("SHA3-512");
        byte[] msgHash = digest.digest(msg.getBytes("US-ASCII"));
        return Hex.toHexString(msgHash);
    }
}
