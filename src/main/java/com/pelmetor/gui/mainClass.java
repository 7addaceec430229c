/*
 * Starts the program: shows the splash animation, builds two RSA key pairs, joins the peer-to-peer
 * network with them and sends one fixed message to an address read from standard input. The
 * session pair is built on a worker thread while the permanent pair is built on the main thread,
 * so the two slow prime searches overlap.
 */
package com.pelmetor.gui;

import com.pelmetor.cryptography.RSAKeys;
import com.pelmetor.miscLogic.Threading;
import com.pelmetor.networking.p2pPeer;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Scanner;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class mainClass {
    public static void main(String[] args) throws InterruptedException, IOException, NoSuchAlgorithmException, ClassNotFoundException, InvalidAlgorithmParameterException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException {
        new splashScreen().animate();//show the splash screen

        Threading RSASessionKeysgen = new Threading("genRSAKeys");//generate session keys in a separate thread
        Thread thread = new Thread(RSASessionKeysgen);
        thread.start();

        RSAKeys RSAPermKeys = new RSAKeys("gen");
        // join must come before getObj, so that the worker's key pair is complete and visible to
        // this thread.
        thread.join();//wait for session key gen to finish
        RSAKeys RSASessionKeys = (RSAKeys) RSASessionKeysgen.getObj();//get session keys


        // The master peer host comes from a system property, with a default when it is unset; the
        // peer's id is hashed from the permanent public key, and its greeting carries the session
        // public key.
        p2pPeer peer = new p2pPeer(System.getProperty("masterPeer","10.123.72.66"),4002,RSAPermKeys,RSASessionKeys);



        Scanner scanner = new Scanner(System.in);  // Create a Scanner object
        System.out.println("address>>");

        String adr = scanner.nextLine();  // Read user input
        System.out.println("Address is: " + adr);  // Output user input
        try{
            peer.sendMsg("Hello world",adr);
        }catch (ClassCastException e){
            System.out.println("failed to send");
        }
    }
}
