/* Stand-in for TomP2P (not served by Maven Central): configures and starts a Peer. */
package net.tomp2p.p2p;

import java.io.IOException;

import net.tomp2p.peers.Number160;

public class PeerBuilder {
    private final Number160 id;
    private int port;

    public PeerBuilder(Number160 id) {
        this.id = id;
    }

    public PeerBuilder ports(int port) {
        this.port = port;
        return this;
    }

    public Peer start() throws IOException {
        return new Peer(id, port);
    }
}
