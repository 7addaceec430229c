/* Stand-in for TomP2P (not served by Maven Central): puts the DHT over a started Peer. */
package net.tomp2p.dht;

import net.tomp2p.p2p.Peer;

public class PeerBuilderDHT {
    private final Peer peer;

    public PeerBuilderDHT(Peer peer) {
        this.peer = peer;
    }

    public PeerDHT start() {
        return new PeerDHT(peer);
    }
}
