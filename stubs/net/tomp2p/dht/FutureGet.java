/* Stand-in for TomP2P (not served by Maven Central): reads the value under the key. Runs at start(). */
package net.tomp2p.dht;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.tomp2p.p2p.Peer;
import net.tomp2p.peers.Number160;
import net.tomp2p.storage.Data;

public class FutureGet {
    private final Peer peer;
    private final Number160 key;
    private Map<Number160, Data> dataMap;//null when the peer holding the key is not reached

    FutureGet(Peer peer, Number160 key) {
        this.peer = peer;
        this.key = key;
    }

    public FutureGet start() {
        try {
            Data data = (Data) peer.request(peer.nearest(key), "get", key, null)[1];
            dataMap = new HashMap<>();
            if (data != null) {
                dataMap.put(key, data);
            }
        } catch (IOException | ClassNotFoundException e) {
            dataMap = null;
        }
        return this;
    }

    public FutureGet awaitUninterruptibly() {
        return this;
    }

    public boolean isSuccess() {
        return dataMap != null;
    }

    public Map<Number160, Data> dataMap() {
        return dataMap;
    }
}
