package com.pelmetor.cryptography;

import com.pelmetor.miscLogic.objString;
import com.pelmetor.networking.packet;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

public class RSAKeys {
       private final BigInteger e = new BigInteger("65567", 10);//declare e BigInt
       private BigInteger p;//declare p BigInt
       private BigInteger q;//declare q BigInt
       public BigInteger N;//declare N BigInt
       private BigInteger d;//declare d BigInt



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
           byte[] bytes = new byte[0];//create byte array
           bytes = text.getBytes("US-ASCII");//convert text to byte array ASCII format
           BigInteger input = new BigInteger(bytes);//create BigInt from ASCII byte array

           BigInteger encrypted = input.modPow(e, N);//modular exponentiation of m^e%N
           return encrypted.toString(16);//output base 16 string representation of c
       }
       public String decrypt(String text){//decrypt message c with private key k
           BigInteger input = new BigInteger(text,16);//create BigInt from base 16 string

           BigInteger decrypted = input.modPow(d,N);//m = c^d%N
           return new String(decrypted.toByteArray());//return the decrypted message
       }

       public String sign(String text) throws UnsupportedEncodingException {//sign message with private key
           byte[] bytes = new byte[0];//create byte array
           bytes = text.getBytes("US-ASCII");//convert text to byte array ASCII format
           BigInteger input = new BigInteger(bytes);//create BigInt from ASCII byte array

           BigInteger encrypted = input.modPow(d, N);//modular exponentiation of m^d%N
           return encrypted.toString(16);//output base 16 string representation of c
       }
       public String validateSig(String text){//verify message signature with public key
           BigInteger input = new BigInteger(text,16);//create BigInt from base 16 string

           BigInteger decrypted = input.modPow(e,N);//m = c^e%N
           return new String(decrypted.toByteArray());//return the decrypted message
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
