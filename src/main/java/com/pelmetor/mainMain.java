package com.pelmetor;

import com.pelmetor.miscLogic.Threading;

/*
* main class that starts a client peer and a server peer in separate threads for testing
* TESTING ONLY!!!
*/
public class mainMain {
    public static void main(String[] args) {
        Threading client1 = new Threading("startClient1");
        Thread client1Thread = new Thread(client1);
        client1Thread.start();

        Threading server = new Threading("startServer");
        Thread serverThread = new Thread(server);
        serverThread.start();
    }
}
