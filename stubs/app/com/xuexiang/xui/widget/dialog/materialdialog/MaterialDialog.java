// Stand-in for XUI (com.github.xuexiangjys:XUI, JitPack only): materialdialog.MaterialDialog.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

/** A dialog with a title, a message or a list of items, and positive/negative buttons. */
public class MaterialDialog extends Dialog {

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        setCancelable(builder.cancelable);
        Context context = builder.context;
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(context, 8));
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setGravity(builder.titleGravity.getGravityInt());
            if (builder.titleColor != null) {
                title.setTextColor(builder.titleColor);
            }
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.content != null) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            content.setPadding(0, dp(context, 12), 0, 0);
            root.addView(content);
        }
        if (builder.items != null) {
            ScrollView scroll = new ScrollView(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < builder.items.size(); i++) {
                final int position = i;
                final CharSequence text = builder.items.get(i);
                TextView item = new TextView(context);
                item.setText(text);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setPadding(0, dp(context, 12), 0, dp(context, 12));
                // With an item callback set, a tap leaves the dialog open in this stub, unlike
                // XUI's MaterialDialog, which by default also dismisses after calling it.
                item.setOnClickListener(v -> {
                    if (builder.listCallback != null) {
                        builder.listCallback.onSelection(this, v, position, text);
                    } else {
                        dismiss();
                    }
                });
                list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            scroll.addView(list);
            root.addView(scroll);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        addButton(buttons, builder.negativeText, builder.onNegative, DialogAction.NEGATIVE);
        addButton(buttons, builder.positiveText, builder.onPositive, DialogAction.POSITIVE);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void addButton(LinearLayout buttons, CharSequence text, SingleButtonCallback callback, DialogAction action) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        // A button with a callback also leaves the dialog open here, while XUI's MaterialDialog by
        // default dismisses after calling it.
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            } else {
                dismiss();
            }
        });
        buttons.addView(button);
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected GravityEnum titleGravity = GravityEnum.START;
        protected Integer titleColor;
        protected CharSequence content;
        protected List<CharSequence> items;
        protected ListCallback listCallback;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            this.titleColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = Arrays.asList(items);
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
