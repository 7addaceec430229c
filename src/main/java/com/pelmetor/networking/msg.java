package com.pelmetor.networking;

import java.io.Serializable;

/*
*
* This class is for sending a symmetrically encrypted message bundled together with its RSA-encrypted shared key
* The object is meant to be encoded with objString before being encoded into a `packet` and sent to the service
*
*/

public class msg implements Serializable {
    public String key;//RSA-encrypted symmetric key
    public byte[] iv;//iv
    public String msg;//encrypted message

}
