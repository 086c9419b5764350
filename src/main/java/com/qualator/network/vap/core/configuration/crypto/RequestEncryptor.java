/*
 * Adapts SafeUtil request encryption to the Encryptor interface. Its constructor sets the
 * process-wide SafeConfig signature code, and encrypt runs only while that shared code is
 * non-zero.
 */
package com.qualator.network.vap.core.configuration.crypto;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.util.SafeConfig;
import com.elvevik.fenvolin.util.SafeUtil;
import com.jalnelix.vap.android.crypto.Encryptor;

public class RequestEncryptor implements Encryptor {
    private int signatureCode;
    private Context context;

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Overwrites the shared code whenever it differs, so the last instance constructed wins for
     * all encryptors and decryptors.
     */
    public RequestEncryptor(Context context,int signatureCode) {
        this.context = context;
        this.signatureCode = signatureCode;
        if(SafeConfig.getSignatureCode() != signatureCode){
            SafeConfig.setSignatureCode(signatureCode);
        }
    }
    @Override
    public byte[] encrypt(byte[] bytes, String s) {
        if (SafeConfig.getSignatureCode() == 0) {
            throw new RuntimeException("You should init config through call AppConfig.initSafeConfig()");
        }
        // Returns SafeUtil's result directly; a zero shared code has already raised
        // RuntimeException above.
        return SafeUtil.encryptRequestData(context, bytes, s);
    }

}
