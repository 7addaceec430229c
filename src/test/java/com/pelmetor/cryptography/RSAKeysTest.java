package com.pelmetor.cryptography;

import com.pelmetor.miscLogic.objString;
import com.pelmetor.networking.msg;
import com.pelmetor.networking.packet;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class RSAKeysTest {
    private static final RSAKeys keys = new RSAKeys("gen");

    @Test
    void importedPublicKeyEncryptsForTheOwner() throws Exception {
        RSAKeys holder = new RSAKeys("import");
        holder.setPubkey(keys.getPubkey());
        String encrypted = holder.encrypt("session key");
        assertNotEquals("session key", encrypted);
        assertEquals("session key", keys.decrypt(encrypted));
    }

    @Test
    void packetOfAnObjectIsSignedOverItsEncodedBody() throws Exception {
        msg body = new msg();
        body.msg = "text";
        packet pak = keys.makePacket("MSG","to","from",body);
        assertEquals("text", ((msg) objString.decode((String) pak.body)).msg);
        assertEquals(pak.checksum, keys.validateSig(pak.signature));
        String forged = new BigInteger(pak.signature, 16).add(BigInteger.ONE).toString(16);
        assertNotEquals(pak.checksum, keys.validateSig(forged));
    }
}
