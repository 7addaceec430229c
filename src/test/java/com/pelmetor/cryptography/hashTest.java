/*
 * Checks the three digest methods of hash against fixed expected lowercase hex strings, so output
 * in upper case or another encoding fails.
 */
package com.pelmetor.cryptography;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class hashTest {
    @Test
    void digestsAreLowercaseHex() throws Exception {
        // 64 hex characters at 4 bits each make 256 bits; the 512-bit digests below are 128
        // characters.
        assertEquals("c5d2460186f7233c927e7db2dcc703c0e500b653ca82273b7bfad8045d85a470", hash.keccak_256(""));
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", hash.sha_512("abc"));
        assertEquals("b751850b1a57168a5693cd924b6b096e08f621827444f70d884f5d0240d2712e10e116e9192af3c91a7ec57647e3934057340b4cf408d5a56592f8274eec53f0", hash.sha3_512("abc"));
    }
}
