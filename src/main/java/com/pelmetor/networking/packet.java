package com.pelmetor.networking;

import com.pelmetor.cryptography.hash;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/*
*
* This class bundles routing fields, body, checksum and signature for sending between peers
*
*/

public class packet implements Serializable {//bundle object for sending over network
    public final String identification;//identification
    public final String destination;//destination
    public final String source;//source
    public final Object body;//body
    public final String checksum;//SHA3-512 checksum of body
    public final String signature;//RSA signature of the body checksum
    public String invalidReason;//reason for invalidity

    public packet(String identification,String destination,String source,Object body, String signature) throws UnsupportedEncodingException, NoSuchAlgorithmException {//create packet
        this.identification = identification;//identification
        this.destination = destination;//destination
        this.source = source;//source
        this.body = body;//body
        this.checksum = hash.sha3_512((String)body);//SHA3-512 checksum of body
        this.signature = signature;//RSA signature of the body checksum
    }

    public Boolean verify(String identification, String id) throws UnsupportedEncodingException, NoSuchAlgorithmException {//verify packet
        if (!this.checksum.equals(hash.sha3_512((String)this.body))){//if checksum not validated
            this.invalidReason = "checksum";
            return false;
        } else if (!identification.equals(this.identification)){//if identification not matching
            this.invalidReason = "identification";
            return false;
        } else if (!id.equals(this.destination)){//if destination not matching
            this.invalidReason = "destination";
            return false;
        }
        return true;
    }
}
