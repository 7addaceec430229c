package com.pelmetor.miscLogic;

import com.pelmetor.cryptography.RSAKeys;
import com.pelmetor.networking.p2pPeer;

import java.util.concurrent.CountDownLatch;

/*
* This class runs a named task in its own thread: generating RSA keys, or the server and client peers of mainMain
*/
public class Threading implements Runnable {
    private static final CountDownLatch serverStarted = new CountDownLatch(1);//released once the server peer is up
    private static String serverId;//id of the server peer
    private final String task;//name of the task
    private Object obj;//what the task made

    public Threading(String task){
        this.task = task;
    }

    public void run(){
        try{
            switch (task){
                case "genRSAKeys" -> obj = new RSAKeys("gen");//session keys
                case "startServer" -> startServer();
                case "startClient1" -> startClient("Hello from client1",4003);
            }
        }catch (Exception e){e.printStackTrace();}//run() cannot throw checked exceptions
    }

    private void startServer() throws Exception {//server peer on port 4001, the master peer the others bootstrap to
        p2pPeer server = new p2pPeer("127.0.0.1",4001,new RSAKeys("gen"),new RSAKeys("gen"));
        serverId = server.id;
        System.out.println(server.id);//the address a sender types
        serverStarted.countDown();
        while (true){
            System.out.println(server.receiveMsg());//print each message received
        }
    }

    private void startClient(String message,int port) throws Exception {//client peer that sends a message to the server once it is up
        serverStarted.await();
        p2pPeer client = new p2pPeer("127.0.0.1",port,new RSAKeys("gen"),new RSAKeys("gen"));
        System.out.println(client.sendMsg(message,serverId));
    }

    public Object getObj(){
        return obj;
    }
}
