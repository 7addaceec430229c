package com.pelmetor.miscLogic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/*
* This class turns a serializable object into an ASCII string and back, so it can travel as the body of a `packet`
*/
public class objString {
    public static String encode(Object obj) throws IOException {//serialize the object to a Base64 string
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)){
            out.writeObject(obj);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
    public static Object decode(String str) throws IOException, ClassNotFoundException {//read the object back from its Base64 string
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(str)))){
            return in.readObject();
        }
    }
}
