/* Stand-in for TomP2P (not served by Maven Central): stores a value on the known peer nearest its key, and reads it there. */
package net.tomp2p.dht;

import net.tomp2p.p2p.Peer;
import net.tomp2p.peers.Number160;

public class PeerDHT {
    private final Peer peer;

    PeerDHT(Peer peer) {
        this.peer = peer;
    }

    public Peer peer() {
        return peer;
    }

    public FuturePut put(Number160 key) {
        return new FuturePut(peer, key);
    }

    public FutureGet get(Number160 key) {
        return new FutureGet(peer, key);
    }
}
