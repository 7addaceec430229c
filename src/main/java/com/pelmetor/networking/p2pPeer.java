package com.pelmetor.networking;

import com.pelmetor.cryptography.AESKey;
import com.pelmetor.cryptography.RSAKeys;
import com.pelmetor.cryptography.hash;
import com.pelmetor.miscLogic.objString;

import java.io.IOException;
import java.net.InetAddress;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.NoSuchElementException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.tomp2p.dht.FutureGet;
import net.tomp2p.dht.PeerBuilderDHT;
import net.tomp2p.dht.PeerDHT;
import net.tomp2p.futures.FutureBootstrap;
import net.tomp2p.p2p.PeerBuilder;
import net.tomp2p.peers.Number160;
import net.tomp2p.storage.Data;

public class p2pPeer {
    private final RSAKeys permKeys;//Permanent peer keys
    private final RSAKeys sessionKeys;//Session based keys
    private PeerDHT peer;
    private String pubkey;//pubkey in string format
    public String id;//identification
    private packet last;

    public p2pPeer(String masterPeer, int port, RSAKeys permKeys,RSAKeys sessionKeys) throws IOException, NoSuchAlgorithmException {
        this.permKeys = permKeys;//store permanent keys
        this.sessionKeys = sessionKeys;//store session keys
        this.pubkey = sessionKeys.getPubkey();//get pubkey from session keys and store
        this.id = hash.sha3_512(permKeys.getPubkey());//permanent id

        this.peer = new PeerBuilderDHT(new PeerBuilder(Number160.createHash(id)).ports(port).start()).start();//configure peer
        FutureBootstrap fb = peer.peer().bootstrap().inetAddress(InetAddress.getByName(masterPeer)).ports(4001).start();//bootstrap peer to peer network
        fb.awaitUninterruptibly();
        if (fb.isSuccess()) {//if bootstrap succeeded
            peer.peer().discover().peerAddress(fb.bootstrapTo().iterator().next()).start().awaitUninterruptibly();//discover peer again
        }
    }

    public void send(String recipientId, Object data) throws IOException {//send data to peer and replace old data if needed
        this.peer.put(Number160.createHash(recipientId)).data(new Data(data)).start().awaitUninterruptibly();//send data to peer
    }

    public Object receive(String pubId, String identification, String from) throws IOException, ClassNotFoundException, InterruptedException {//receive data from peer
        while (true){
           try{
                FutureGet futureGet = this.peer.get(Number160.createHash(pubId)).start();//get data from peer
                futureGet.awaitUninterruptibly();
                if (futureGet.isSuccess()) {//if data received successfully
                   packet obj = (packet) futureGet.dataMap().values().iterator().next().object();//throws NoSuchElementException while nothing is stored yet

                   if (obj.source.equals(from)||obj.identification.equals("HELO")){//if sender is desired recipitent
                       if (obj.identification.equals(identification)){//if identification matches the expected one
                           if (this.last == null){
                               this.last = obj;
                               return obj;
                           } else{
                               if (!obj.checksum.equals(this.last.checksum)){//filter packets already received
                                   this.last = obj;
                                   return obj;
                               }
                           }
                       } else if (obj.identification.equals("RST")){//check for reset signal
                           return "failed";
                       }
                   }
                } else{
                    return "failed";
                }
           } catch (NoSuchElementException e){
                Thread.sleep(10);
           }
       }
    }

    public String receiveMsg() throws IOException, ClassNotFoundException, NoSuchAlgorithmException, InterruptedException, InvalidAlgorithmParameterException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException {//receive message from peer
       packet helo = (packet)receive(id,"HELO","all");//receive HELO packet

        if (helo.verify("HELO",id)){//if HELO packet is verified
            RSAKeys recptKeys = new RSAKeys("import");//create new RSAKeys object
            recptKeys.setPubkey((String)helo.body);//set recpt pubkey str to object

            String[] tokens = pubkey.split("(?<=\\G.{128})");//split the pubkey into tokens of 128 chars each
            String encPubKey = "";
            for (String token: tokens){//for each token
                encPubKey = encPubKey + recptKeys.encrypt(token)+"-";//encrypt the token and add to the encrypted pubkey
            }

            packet vrfy = permKeys.makePacket("VRFY",helo.source,id,encPubKey);//create VRFY packet
            send(helo.source,vrfy);//send VRFY packet

            packet msgPak = (packet)receive(id,"MSG",helo.source);//receive MSG packet
            if (msgPak.verify("MSG",id)){//if MSG packet is verified
                msg msg1 = (msg) objString.decode((String)msgPak.body);//decode the message
                AESKey key = new AESKey();//create new AESKey object
                key.importIv(msg1.iv);//import the IV
                key.importKey(sessionKeys.decrypt(msg1.key));//import and decrypt the key
                String result = key.decrypt(msg1.msg);//decrypt the message

                packet ack = permKeys.makePacket("ACK",helo.source,id,recptKeys.encrypt(msgPak.checksum));//create ACK packet
                send(helo.source,ack);//send ACK packet
                return result;
            } else{
                RST(helo.source,"");//send RST
                return "invalid";
            }
        } else{
            RST(helo.source,"");//send RST
            return "invalid";
        }
    }
    private void RST(String recipientId,String content) throws IOException, NoSuchAlgorithmException {
        packet rst = permKeys.makePacket("RST",recipientId,id,content);//create RST packet
        send(recipientId,rst);//send RST packet
    }

    public String sendMsg(String message,String recipientId) throws IOException, NoSuchAlgorithmException, ClassNotFoundException, InterruptedException, InvalidAlgorithmParameterException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException {//send message to peer
        packet helo = permKeys.makePacket("HELO",recipientId,id,pubkey);//create HELO packet
        send(recipientId,helo);//send HELO packet

        packet vrfy = (packet)receive(id,"VRFY",recipientId);//receive VRFY packet
        if (!vrfy.verify("VRFY",id)){//if VRFY packet not verified
            RST(recipientId,"");//send RST
            return "invalid";
        }

        RSAKeys recptKeys = new RSAKeys("import");//create new RSAKeys object
        String[] tokens = ((String)vrfy.body).split("-");//split the encrypted pubkey into tokens
        String recptpubKey = "";
        for (String token : tokens){//for each token
            recptpubKey = recptpubKey + sessionKeys.decrypt(token);//decrypt the token and add to the decrypted pubkey
        }
        recptKeys.setPubkey(recptpubKey);//set the decrypted pubkey to the recpt RSAKeys object

        AESKey key = new AESKey();//create new AESKey object
        key.genKey();//generate key
        key.generateIv();//generate IV
        msg msg1 = new msg();//create new msg object
        msg1.iv = key.iv.getIV();//store IV
        msg1.key = recptKeys.encrypt(key.exportKey());//store and encrypt key
        msg1.msg = key.encrypt(message);//store and encrypt message
        packet msgPak = permKeys.makePacket("MSG",recipientId,id,msg1);//create MSG packet
        send(recipientId,msgPak);//send MSG packet

        packet ack = (packet)receive(id,"ACK",recipientId);//receive ACK packet
        if (!ack.verify("ACK",id)){//if ACK packet not verified
            RST(recipientId,"");//send RST
            return "invalid";
        }
        if (!sessionKeys.decrypt((String)ack.body).equals(msgPak.checksum)){//if decypted message does not match local checksum
            RST(recipientId,"");//send RST
            return "invalid";
        }
        return "success";
    }

}
