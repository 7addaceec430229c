/* Stand-in for TomP2P (not served by Maven Central): a 160-bit key or peer id. */
package net.tomp2p.peers;

import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public record Number160(BigInteger value) implements Serializable {
    public static Number160 createHash(String string) {//SHA-1 of the string
        try {
            return new Number160(new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(string.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);//every JVM has SHA-1
        }
    }
}
