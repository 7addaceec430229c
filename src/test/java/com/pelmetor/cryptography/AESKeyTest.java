/*
 * Round-trips a message through AESKey: one instance generates the key and IV and encrypts, and a
 * second rebuilds both from the exported Base64 key and the raw IV bytes and must decrypt the same
 * text.
 */
package com.pelmetor.cryptography;

import java.util.Base64;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class AESKeyTest {
    @Test
    void messageComesBackWithExportedKeyAndIv() throws Exception {
        AESKey key = new AESKey();
        key.genKey();
        key.generateIv();
        String encrypted = key.encrypt("Hello world");
        // A 256-bit key decodes to 256 / 8 = 32 bytes.
        assertEquals(32, Base64.getDecoder().decode(key.exportKey()).length);

        AESKey received = new AESKey();
        received.importKey(key.exportKey());
        // Decryption uses CBC with the IV, so the receiver needs the sender's IV as well as its
        // key.
        received.importIv(key.iv.getIV());
        assertNotEquals("Hello world", encrypted);
        assertEquals("Hello world", received.decrypt(encrypted));
    }
}
