package com.pelmetor.cryptography;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
* This class holds the symmetric AES key and IV that encrypt a message, the key being sent RSA-encrypted beside it
*/
public class AESKey {
    private SecretKey key;//AES key
    public IvParameterSpec iv;//initialisation vector

    public void genKey() throws NoSuchAlgorithmException {//generate a 256 bit key
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        key = generator.generateKey();
    }
    public void generateIv(){//generate a random IV of one block
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        iv = new IvParameterSpec(bytes);
    }
    public void importIv(byte[] bytes){//import a received IV
        iv = new IvParameterSpec(bytes);
    }
    public String exportKey(){//key as Base64 text
        return Base64.getEncoder().encodeToString(key.getEncoded());
    }
    public void importKey(String text){//import a key exported with exportKey
        key = new SecretKeySpec(Base64.getDecoder().decode(text), "AES");
    }

    public String encrypt(String text) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {//encrypt message to Base64 text
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }
    public String decrypt(String text) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {//decrypt Base64 text to the message
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private Cipher cipher(int mode) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {//AES in CBC mode with this key and IV
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, iv);
        return cipher;
    }
}
