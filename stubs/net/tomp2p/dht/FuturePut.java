/* Stand-in for TomP2P (not served by Maven Central): stores the data under the key, replacing the value before. Runs at start(). */
package net.tomp2p.dht;

import java.io.IOException;

import net.tomp2p.p2p.Peer;
import net.tomp2p.peers.Number160;
import net.tomp2p.storage.Data;

public class FuturePut {
    private final Peer peer;
    private final Number160 key;
    private Data data;

    FuturePut(Peer peer, Number160 key) {
        this.peer = peer;
        this.key = key;
    }

    public FuturePut data(Data data) {
        this.data = data;
        return this;
    }

    public FuturePut start() {
        try {
            peer.request(peer.nearest(key), "put", key, data);
        } catch (IOException | ClassNotFoundException e) {
            //the peer holding the key is not reached: nothing is stored
        }
        return this;
    }

    public FuturePut awaitUninterruptibly() {
        return this;
    }
}
