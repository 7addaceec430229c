/*
 * Builds a packet and checks that verify accepts the type and destination it was made with, and
 * that each mismatch makes it return false and sets invalidReason to the part that failed.
 */
package com.pelmetor.networking;

import com.pelmetor.cryptography.hash;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class packetTest {
    @Test
    void verifyNamesWhatDoesNotMatch() throws Exception {
        packet pak = new packet("HELO","dest","src","body","sig");
        // The checksum is the SHA3-512 of the body taken at construction, so a body changed
        // afterwards no longer matches it.
        assertEquals(hash.sha3_512("body"), pak.checksum);
        assertTrue(pak.verify("HELO","dest"));

        assertFalse(pak.verify("VRFY","dest"));
        assertEquals("identification", pak.invalidReason);
        assertFalse(pak.verify("HELO","other"));
        assertEquals("destination", pak.invalidReason);

        // Reflection writes the field directly and leaves checksum as it was built.
        Field body = packet.class.getField("body");//body changed on the way
        body.setAccessible(true);
        body.set(pak, "changed");
        assertFalse(pak.verify("HELO","dest"));
        assertEquals("checksum", pak.invalidReason);
    }
}
