// Stand-in for QMUI (com.qmuiteam.qmui.widget.dialog.QMUITipDialog): a small dark tip box with an
// icon (spinner while loading, a tick for success, a cross for failure) above the tip word.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvotro.reader.R;

public class QMUITipDialog extends Dialog {

    private QMUITipDialog(Context context) {
        super(context, R.style.QMUI_TipDialog);
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;

        private final Context context;
        private int iconType;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            float dp = context.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * dp);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            box.setMinimumWidth((int) (120 * dp));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(12 * dp);
            box.setBackground(bg);
            // This stub shows a plain ProgressBar while loading and a tick or cross character for
            // success or failure, where QMUI uses its own loading view and image icons; type 4,
            // QMUI's info icon, draws nothing here.
            if (iconType == ICON_TYPE_LOADING) {
                box.addView(new ProgressBar(context));
            } else if (iconType == ICON_TYPE_SUCCESS || iconType == ICON_TYPE_FAIL) {
                TextView icon = new TextView(context);
                icon.setText(iconType == ICON_TYPE_SUCCESS ? "✓" : "✕");
                icon.setTextSize(32);
                icon.setTextColor(iconType == ICON_TYPE_SUCCESS ? 0xFF4CD964 : 0xFFFF5A5A);
                box.addView(icon);
            }
            if (tipWord != null && tipWord.length() > 0) {
                TextView word = new TextView(context);
                word.setText(tipWord);
                word.setTextColor(Color.WHITE);
                word.setTextSize(14);
                word.setGravity(Gravity.CENTER);
                word.setPadding(0, (int) (10 * dp), 0, 0);
                box.addView(word);
            }
            dialog.setContentView(box);
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
