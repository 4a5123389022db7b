/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIXTSP module, RFC 3161): TimeStampReq ::= SEQUENCE { version INTEGER, messageImprint MessageImprint,
 * reqPolicy TSAPolicyId OPTIONAL, nonce INTEGER OPTIONAL, certReq BOOLEAN DEFAULT FALSE, extensions
 * [0] IMPLICIT Extensions OPTIONAL }.
 */
package ru.CryptoPro.JCP.ASN.PKIXTSP;

import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DLSequence;
import org.bouncycastle.asn1.DLTaggedObject;

public class TimeStampReq extends Asn1Type {

    public TimeStampReq_version version;
    public MessageImprint messageImprint;
    public Asn1ObjectIdentifier reqPolicy;
    public Asn1BigInteger nonce;
    public Asn1Boolean certReq;
    public Asn1Type extensions;

    public TimeStampReq(TimeStampReq_version version, MessageImprint messageImprint,
            Asn1ObjectIdentifier reqPolicy, Asn1BigInteger nonce, Asn1Boolean certReq, Asn1Type extensions) {
        this.version = version;
        this.messageImprint = messageImprint;
        this.reqPolicy = reqPolicy;
        this.nonce = nonce;
        this.certReq = certReq;
        this.extensions = extensions;
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        ASN1EncodableVector vector = new ASN1EncodableVector(6);
        vector.add(primitiveOf(version));
        vector.add(primitiveOf(messageImprint));
        if (reqPolicy != null) {
            vector.add(primitiveOf(reqPolicy));
        }
        if (nonce != null) {
            vector.add(primitiveOf(nonce));
        }
        // The default (FALSE) is left out, as DER requires
        if (certReq != null && certReq.value) {
            vector.add(primitiveOf(certReq));
        }
        if (extensions != null) {
            vector.add(new DLTaggedObject(false, 0, primitiveOf(extensions)));
        }
        return new DLSequence(vector);
    }
}
