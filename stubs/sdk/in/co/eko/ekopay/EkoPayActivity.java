// Stand-in for the outside EkoPay SDK (in.co.eko.ekopay), which can't be had here.
package in.co.eko.ekopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/** Checks the ten onboarding fields and answers at once with a JSON text in the "result" extra. */
public class EkoPayActivity extends Activity {
    public static final String EXTRA_RESULT = "result";
    public static final String[] FIELDS = {"environment", "product", "secret_key_timestamp", "secret_key", "developer_key",
            "initiator_id", "callback_url", "user_code", "initiator_logo_url", "partner_name"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        for (String f : FIELDS) {
            String v = in.getStringExtra(f);
            if (v == null || v.isEmpty()) {
                answer(RESULT_CANCELED, "{\"status\":\"error\",\"message\":" + JSONObject.quote("missing " + f) + "}");
                return;
            }
        }
        answer(RESULT_OK, "{\"status\":\"onboarded\",\"user_code\":" + JSONObject.quote(in.getStringExtra("user_code"))
                + ",\"product\":" + JSONObject.quote(in.getStringExtra("product")) + "}");
    }

    private void answer(int code, String json) {
        setResult(code, new Intent().putExtra(EXTRA_RESULT, json));
        finish();
    }
}
