/*
 * Creates one shared request object on first use. Each getInstance call then rebinds it to the
 * given context through with, and casts the result back to this type.
 */
package ekokyc;

import android.content.Context;

import requests.ServiceRequest;

/** Asks for the Eko eKYC OTP; the server's code passes through ("1282" sent, "302" sent again, "876" documents first). */
public class EkoKycOtpRequest extends ServiceRequest {

    private static EkoKycOtpRequest instance;

    public static EkoKycOtpRequest getInstance(Context context) {
        if (instance == null) {
            instance = new EkoKycOtpRequest();
        }
        return (EkoKycOtpRequest) instance.with(context);
    }
}
