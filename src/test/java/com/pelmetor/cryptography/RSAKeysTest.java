/*
 * Tests RSAKeys: a holder given only another instance's public key encrypts text that only the key
 * owner decrypts, and makePacket puts a Base64-serialized body into a packet whose signature
 * validateSig turns back into the packet checksum.
 */
package com.pelmetor.cryptography;

import com.pelmetor.miscLogic.objString;
import com.pelmetor.networking.msg;
import com.pelmetor.networking.packet;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class RSAKeysTest {
    /**
     * Generated once and shared by both tests.
     */
    private static final RSAKeys keys = new RSAKeys("gen");

    @Test
    void importedPublicKeyEncryptsForTheOwner() throws Exception {
        RSAKeys holder = new RSAKeys("import");
        holder.setPubkey(keys.getPubkey());
        String encrypted = holder.encrypt("session key");
        assertNotEquals("session key", encrypted);
        assertNotEquals(encrypted, holder.encrypt("session key"));//padding is random
        assertEquals("session key", keys.decrypt(encrypted));
    }

    @Test
    void packetOfAnObjectIsSignedOverItsEncodedBody() throws Exception {
        msg body = new msg();
        body.msg = "text";
        packet pak = keys.makePacket("MSG","to","from",body);
        // The body is the objString encoding of the msg, so decoding it gives the object back.
        assertEquals("text", ((msg) objString.decode((String) pak.body)).msg);
        // Validating the untouched signature must give exactly the checksum.
        assertEquals(pak.checksum, keys.validateSig(pak.signature));
        // A last character of 0 becomes 1 and any other becomes 0, so the forged signature always
        // differs in exactly one character.
        String last = pak.signature.endsWith("0") ? "1" : "0";//changed last digit
        String forged = pak.signature.substring(0, pak.signature.length() - 1) + last;
        assertThrows(IllegalArgumentException.class, () -> keys.validateSig(forged));//padding does not check out
    }
}
