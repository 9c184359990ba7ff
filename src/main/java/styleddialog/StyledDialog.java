/*
 * Builds and shows the dialog in one step. The Builder's setters only fill public fields, and
 * build() reads them to make a header view. It hands the header, message and buttons to an
 * AlertDialog, shows it, then colours the buttons.
 */
package styleddialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a coloured header (icon and title), a message and two coloured buttons. Each button
 * calls its listener and closes the dialog.
 */
public class StyledDialog {

    public static class Builder {

        public final Context context;
        /**
         * Defaults when no setter is called: a dark grey header and positive text, and grey
         * negative text.
         */
        public int backgroundColor = Color.DKGRAY, negativeColor = Color.GRAY, positiveColor = Color.DKGRAY;
        public String title, message, negativeText, positiveText;
        public DialogAnimation animation;
        /**
         * True lets back or an outside tap dismiss the dialog, and such a dismissal calls neither
         * listener.
         */
        public boolean cancelable = true;
        public Drawable icon;
        public DialogClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeText = text;
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            positiveText = text;
            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder setAnimation(DialogAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIcon(Drawable icon, DialogIcon visibility) {
            // The visibility is checked now, so a later call with any other value clears an icon
            // set earlier.
            this.icon = visibility == DialogIcon.Visible ? icon : null;
            return this;
        }

        public Builder setPositiveListener(DialogClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(DialogClickListener listener) {
            negativeListener = listener;
            return this;
        }

        /** Shows the dialog and returns it. */
        public AlertDialog build() {
            // 16 dp in pixels for the header's padding, e.g. 48 px at density 3.0.
            int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.VERTICAL);
            header.setGravity(Gravity.CENTER);
            header.setBackgroundColor(backgroundColor);
            header.setPadding(pad, pad, pad, pad);
            // Only a Visible icon is added; the title view is always added, even for a null title.
            if (icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                header.addView(iconView);
            }
            TextView titleView = new TextView(context);
            // The title is always white, 18 sp and bold; only the header colour can be set.
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            header.addView(titleView);

            // Each build() makes and shows a new dialog from the current fields, so the Builder
            // can be reused. A null or empty button text hides that button, and a null message
            // leaves the message area out.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCustomTitle(header)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setNegativeButton(negativeText, click(negativeListener))
                    .setPositiveButton(positiveText, click(positiveListener))
                    .create();
            // The header replaces the standard title; the window title still carries the text.
            dialog.setTitle(title);
            // Set before show() so the opening uses the platform's standard dialog animation.
            if (animation == DialogAnimation.POP) {
                dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            }
            dialog.show();
            // The buttons exist only once the dialog is shown, so their colours are set after
            // show().
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(negativeColor);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveColor);
            return dialog;
        }

        /**
         * The AlertDialog closes itself after the callback, so listeners need not dismiss it.
         */
        private static DialogInterface.OnClickListener click(final DialogClickListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            };
        }
    }
}
