/*
 * Stand-in for TomP2P (not served by Maven Central): a peer that listens on a loopback TCP port,
 * keeps the peers it has met (each request and each answer introduces its sender) and the values stored on it.
 * Each request is one connection carrying {operation, caller id, caller port, key, data}; the answer is {answerer id, result}.
 */
package net.tomp2p.p2p;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.tomp2p.futures.FutureBootstrap;
import net.tomp2p.peers.Number160;
import net.tomp2p.peers.PeerAddress;
import net.tomp2p.storage.Data;

public class Peer {
    private final Number160 id;
    private final int port;
    private final Map<Number160, PeerAddress> known = new ConcurrentHashMap<>();
    private final Map<Number160, Data> stored = new ConcurrentHashMap<>();

    Peer(Number160 id, int port) throws IOException {
        this.id = id;
        this.port = port;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> serve(server), "peer " + port);
        serving.setDaemon(true);
        serving.start();
    }

    public FutureBootstrap bootstrap() {
        return new FutureBootstrap(this);
    }

    public FutureBootstrap discover() {//contacting a known peer again is the bootstrap exchange
        return new FutureBootstrap(this);
    }

    /* the known peer whose id is nearest the key by XOR, this one included (its address is then null) */
    public PeerAddress nearest(Number160 key) {
        PeerAddress best = new PeerAddress(id, null, port);
        for (PeerAddress peer : known.values()) {
            if (peer.id().value().xor(key.value()).compareTo(best.id().value().xor(key.value())) < 0) {
                best = peer;
            }
        }
        return best;
    }

    /* runs an operation ("bootstrap", "put" or "get") on the peer at that address, or here for this peer's id; gives {answerer id, result} */
    public Object[] request(PeerAddress to, String operation, Number160 key, Data data) throws IOException, ClassNotFoundException {
        if (id.equals(to.id())) {
            return new Object[] {id, run(operation, key, data)};
        }
        try (Socket socket = new Socket(to.address(), to.port())) {
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.writeObject(new Object[] {operation, id, port, key, data});
            out.flush();
            Object[] answer = (Object[]) new ObjectInputStream(socket.getInputStream()).readObject();
            meet(new PeerAddress((Number160) answer[0], to.address(), to.port()));
            if (operation.equals("bootstrap")) {
                for (Object peer : (List<?>) answer[1]) {
                    meet((PeerAddress) peer);
                }
            }
            return answer;
        }
    }

    private void serve(ServerSocket server) {
        while (true) {
            try (Socket socket = server.accept()) {
                Object[] request = (Object[]) new ObjectInputStream(socket.getInputStream()).readObject();
                meet(new PeerAddress((Number160) request[1], socket.getInetAddress(), (Integer) request[2]));
                ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
                out.writeObject(new Object[] {id, run((String) request[0], (Number160) request[3], (Data) request[4])});
                out.flush();
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                //a broken request is dropped, the peer goes on serving
            }
        }
    }

    private Object run(String operation, Number160 key, Data data) {
        switch (operation) {
            case "put":
                stored.put(key, data);//replaces the value before
                return true;
            case "get":
                return stored.get(key);//null when nothing is stored
            default:
                return new ArrayList<>(known.values());//bootstrap: the peers known here
        }
    }

    private void meet(PeerAddress peer) {
        if (!id.equals(peer.id())) {
            known.put(peer.id(), peer);
        }
    }
}
