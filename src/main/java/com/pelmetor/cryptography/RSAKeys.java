package com.pelmetor.cryptography;

import com.pelmetor.miscLogic.objString;
import com.pelmetor.networking.packet;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Random;

import javax.crypto.Cipher;

import org.bouncycastle.util.encoders.Hex;
import org.jetbrains.annotations.NotNull;

public class RSAKeys {
       private final BigInteger e = new BigInteger("65567", 10);//declare e BigInt
       private BigInteger p;//declare p BigInt
       private BigInteger q;//declare q BigInt
       public BigInteger N;//declare N BigInt
       private BigInteger d;//declare d BigInt
       private static final String OAEP = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";//random padding for encryption
       private static final String PKCS1 = "RSA/ECB/PKCS1Padding";//signature padding when the private key encrypts



       public RSAKeys(String arg){
           if (arg.equals("gen")){//if generation argument is passed
              gen();//generate the keys
           }
       }
       private void gen(){//generate the RSA p,q,N and d, retrying when e is not coprime to Euler's Totient
           try{//error handling
               p = Prime(1024);//gen p
               q = Prime(1024);//gen q
               N = p.multiply(q);//calculate N
               BigInteger phi = (p.subtract(BigInteger.ONE)).multiply((q.subtract(BigInteger.ONE)));//Euler's Totient
               d = e.modInverse(phi);//d is the modular inverse of e
           }catch (ArithmeticException ae){gen();}//e has no inverse modulo phi, generate new primes
       }

       public String getPubkey(){//get the public key
           return N.toString(16);//output N value in string format with base 16 instead of default 10 (N is public key)
       }
       public void setPubkey(String N) {//set and import a public key
           this.N = new BigInteger(N,16);//import base 16 string as the N value
       }

       public String encrypt(@NotNull String text) throws UnsupportedEncodingException {//encrypt message m with public key k
           byte[] bytes = text.getBytes("US-ASCII");//convert text to byte array ASCII format

           byte[] encrypted = rsa(OAEP, Cipher.ENCRYPT_MODE, new RSAPublicKeySpec(N, e), bytes);//m OAEP padded, then m^e%N
           return Hex.toHexString(encrypted);//output base 16 string representation of c
       }
       public String decrypt(String text){//decrypt message c with private key k
           byte[] input = Hex.decode(text);//bytes from base 16 string

           byte[] decrypted = rsa(OAEP, Cipher.DECRYPT_MODE, new RSAPrivateKeySpec(N, d), input);//c^d%N, then the OAEP padding checked and removed
           return new String(decrypted);//return the decrypted message
       }

       public String sign(String text) throws UnsupportedEncodingException {//sign message with private key
           byte[] bytes = text.getBytes("US-ASCII");//convert text to byte array ASCII format

           byte[] encrypted = rsa(PKCS1, Cipher.ENCRYPT_MODE, new RSAPrivateKeySpec(N, d), bytes);//m padded as a PKCS#1 v1.5 signature, then m^d%N
           return Hex.toHexString(encrypted);//output base 16 string representation of c
       }
       public String validateSig(String text){//verify message signature with public key, throws IllegalArgumentException when it does not check out
           byte[] input = Hex.decode(text);//bytes from base 16 string

           byte[] decrypted = rsa(PKCS1, Cipher.DECRYPT_MODE, new RSAPublicKeySpec(N, e), input);//c^e%N, then the signature padding checked and removed
           return new String(decrypted);//return the decrypted message
       }

       private static byte[] rsa(String transformation, int mode, KeySpec spec, byte[] data){//run RSA with padding over the public or private key
           try{
               KeyFactory factory = KeyFactory.getInstance("RSA");
               Key key = spec instanceof RSAPublicKeySpec ? factory.generatePublic(spec) : factory.generatePrivate(spec);
               Cipher cipher = Cipher.getInstance(transformation);
               cipher.init(mode, key);
               return cipher.doFinal(data);
           }catch (GeneralSecurityException ex){throw new IllegalArgumentException(ex);}//wrong key, bad padding or input too long
       }


       private static BigInteger Prime(int bits){//Cryptographically secure prime number generator
           Random rand = new SecureRandom();//Random func (SecureRandom for security)
           BigInteger num = new BigInteger(bits,rand);//Generate random number of the given bit length
           while  (!num.isProbablePrime(128))//While no prime (see isProbablePrime for certainty)
           {
               num = new BigInteger(bits,rand);//generate new number
           }
           return num;//output prime number
       }

       public packet makePacket(String identification,String destination,String source,Object body) throws IOException, NoSuchAlgorithmException {
           String body2;
           if (!(body instanceof String)){
               body2 = objString.encode(body);
           } else{
               body2 = (String)body;
           }
           return new packet(identification,destination,source,body2,sign(hash.sha3_512(body2))) ;
       }

}
