/*
 * Runs mainMain and mainClass in this JVM and checks their console output: System.out is
 * redirected into one shared buffer, and each test polls it with a regex until the expected text
 * appears. Tests run in their set order because all rely on the server peer started in @BeforeAll
 * and on its id read from the output. The first waits for the client's message and its result, the
 * second feeds the server id to mainClass through System.in, and the third sends a HELO addressed
 * to another id and expects the exchange to fail.
 */
package com.pelmetor;

import com.pelmetor.cryptography.RSAKeys;
import com.pelmetor.gui.mainClass;
import com.pelmetor.networking.p2pPeer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

/* Both programs in this JVM: mainMain's server peer on 4001 serves every test here */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)//a broken handshake waits forever
class programsTest {
    /**
     * Collects what every thread prints; await scans the whole buffer each time, so text printed
     * earlier still matches.
     */
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static String serverId;

    @BeforeAll
    static void startMainMain() throws InterruptedException {
        System.setOut(new PrintStream(out, true));
        mainMain.main(new String[0]);
        // Takes the first run of 128 lowercase hex characters, the id that startServer prints, as
        // the server's address.
        serverId = await("[0-9a-f]{128}");
    }

    @Test @Order(1)
    void clientMessageReachesServer() throws InterruptedException {
        // Newlines on both sides make the match a whole printed line.
        await("\nHello from client1\n");
        await("\nsuccess\n");
    }

    @Test @Order(2)
    void mainClassSendsHelloWorldToTypedId() throws Exception {
        // mainClass reads the destination id from standard input, so it has to be set before main
        // runs.
        System.setIn(new ByteArrayInputStream((serverId + "\n").getBytes()));
        mainClass.main(new String[0]);
        await("Address is: " + serverId);
        await("\nHello world\n");
    }

    @Test @Order(3)
    void heloForAnotherIdIsAnsweredWithRst() throws Exception {
        RSAKeys keys = new RSAKeys("gen");
        p2pPeer peer = new p2pPeer("127.0.0.1",4004,keys,keys);
        // The HELO names a destination that is not the server's id, so no VRFY comes back and
        // receive reports failed.
        peer.send(serverId,keys.makePacket("HELO","another id",peer.id,keys.getPubkey()));
        assertEquals("failed", peer.receive(peer.id,"VRFY",serverId));
        await("\ninvalid\n");
    }

    /**
     * Polls up to 600 times at 100 ms, about 60 seconds, and returns the first match in the whole
     * output.
     */
    private static String await(String regex) throws InterruptedException {
        Matcher matcher = Pattern.compile(regex).matcher("");
        for (int i = 0; i < 600; i++) {
            if (matcher.reset(out.toString()).find()) {
                return matcher.group();
            }
            Thread.sleep(100);
        }
        // fail throws, so this return never completes; its message shows all output so far.
        return fail("no " + regex + " in:\n" + out);
    }
}
