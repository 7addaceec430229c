/* Stand-in for TomP2P (not served by Maven Central): contacts a peer, learns it and the peers it knows. Runs at start(). */
package net.tomp2p.futures;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import net.tomp2p.p2p.Peer;
import net.tomp2p.peers.Number160;
import net.tomp2p.peers.PeerAddress;

public class FutureBootstrap {
    private final Peer peer;
    private InetAddress address;
    private int port;
    private List<PeerAddress> bootstrapTo;//null until a peer answered

    public FutureBootstrap(Peer peer) {
        this.peer = peer;
    }

    public FutureBootstrap inetAddress(InetAddress address) {
        this.address = address;
        return this;
    }

    public FutureBootstrap ports(int port) {
        this.port = port;
        return this;
    }

    public FutureBootstrap peerAddress(PeerAddress peerAddress) {
        return inetAddress(peerAddress.address()).ports(peerAddress.port());
    }

    public FutureBootstrap start() {
        try {
            Object[] answer = peer.request(new PeerAddress(null, address, port), "bootstrap", null, null);
            bootstrapTo = List.of(new PeerAddress((Number160) answer[0], address, port));
        } catch (IOException | ClassNotFoundException e) {
            bootstrapTo = null;//nothing answers there
        }
        return this;
    }

    public FutureBootstrap awaitUninterruptibly() {
        return this;
    }

    public boolean isSuccess() {
        return bootstrapTo != null;
    }

    public List<PeerAddress> bootstrapTo() {
        return bootstrapTo;
    }
}
