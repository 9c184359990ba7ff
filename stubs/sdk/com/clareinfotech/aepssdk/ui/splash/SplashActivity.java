// Stand-in for the outside AEPS SDK (com.clareinfotech.aepssdk), which can't be had here.
package com.clareinfotech.aepssdk.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.clareinfotech.aepssdk.util.config.AepsConfiguration;

/** Shows the provider, retailer and menu it was started with; the fingerprint device and bank are not rebuilt. */
public class SplashActivity extends Activity {
    public static final String EXTRA_CONFIGURATION = "aeps_configuration";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context, AepsConfiguration configuration) {
            Intent intent = new Intent(context, SplashActivity.class).putExtra(EXTRA_CONFIGURATION, configuration);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AepsConfiguration c = (AepsConfiguration) getIntent().getSerializableExtra(EXTRA_CONFIGURATION);
        TextView text = new TextView(this);
        if (c == null) {
            text.setText("No AEPS configuration");
        } else {
            StringBuilder sb = new StringBuilder("Provider: ").append(c.getProvider());
            if (c.getRetailerDetail() != null) {
                sb.append("\nRetailer: ").append(c.getRetailerDetail().getName())
                        .append(" (").append(c.getRetailerDetail().getId()).append(')');
            }
            sb.append("\nMenu:");
            for (Object item : c.getMainMenu()) sb.append('\n').append(item);
            text.setText(sb);
        }
        setContentView(text);
    }
}
