package alert;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import common.AppConstants;

/** A short message popup with one OK button. Type 2 is success (green), 3 is a warning (orange). */
public class AlertPopup {

    public static final int SUCCESS = 2;
    public static final int WARNING = 3;

    public final Context context;
    public final int type;
    public String title = "", content = "";

    public AlertPopup(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public AlertPopup setTitleText(String title) {
        this.title = title;
        return this;
    }

    public AlertPopup setContentText(String content) {
        this.content = content;
        return this;
    }

    public AlertDialog show() {
        SpannableString coloured = new SpannableString(title == null ? "" : title);
        coloured.setSpan(new ForegroundColorSpan(type == SUCCESS ? Color.parseColor(AppConstants.COLOR_SUCCESS) : Color.parseColor("#EF6C00")),
                0, coloured.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new AlertDialog.Builder(context)
                .setIcon(type == SUCCESS ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_dialog_alert)
                .setTitle(coloured)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
