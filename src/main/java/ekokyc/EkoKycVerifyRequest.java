/*
 * Uses the same single-instance pattern as the OTP request; the only difference is its answer
 * override.
 */
package ekokyc;

import android.content.Context;

import org.json.JSONObject;

import requests.ServiceRequest;

/** Checks the Eko eKYC OTP; always answers "100" with the whole reply text. */
public class EkoKycVerifyRequest extends ServiceRequest {

    private static EkoKycVerifyRequest instance;

    public static EkoKycVerifyRequest getInstance(Context context) {
        if (instance == null) {
            instance = new EkoKycVerifyRequest();
        }
        return (EkoKycVerifyRequest) instance.with(context);
    }

    /**
     * Only body shapes the result; the parsed reply and the save flag are not read.
     */
    @Override
    protected String[] answer(JSONObject reply, String body, boolean save) {
        return new String[]{"100", body};
    }
}
