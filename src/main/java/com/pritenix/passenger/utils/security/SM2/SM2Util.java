package com.pritenix.passenger.utils.security.SM2;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import java.security.SecureRandom;

/**
 * SM2 public-key encryption (curve sm2p256v1, BouncyCastle).
 */
public class SM2Util {
    private static final X9ECParameters SM2_CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN_PARAMS = new ECDomainParameters(
            SM2_CURVE.getCurve(), SM2_CURVE.getG(), SM2_CURVE.getN(), SM2_CURVE.getH());

    /**
     * @param publicKey the public key point, encoded (uncompressed: 04 || X || Y)
     * @param data      plain text
     * @return ciphertext C1 || C3 || C2 (C1 an uncompressed point starting with 04, C3 the SM3
     * digest, C2 the masked data)
     */
    public static byte[] encrypt(byte[] publicKey, byte[] data) {
        ECPublicKeyParameters keyParameters = new ECPublicKeyParameters(
                DOMAIN_PARAMS.getCurve().decodePoint(publicKey), DOMAIN_PARAMS);
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(keyParameters, new SecureRandom()));
        try {
            return engine.processBlock(data, 0, data.length);
        } catch (InvalidCipherTextException e) {
            throw new IllegalStateException("SM2 encrypt failed", e);
        }
    }
}
