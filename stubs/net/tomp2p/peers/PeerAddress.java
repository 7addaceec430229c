/* Stand-in for TomP2P (not served by Maven Central): where a peer listens. */
package net.tomp2p.peers;

import java.io.Serializable;
import java.net.InetAddress;

public record PeerAddress(Number160 id, InetAddress address, int port) implements Serializable {
}
