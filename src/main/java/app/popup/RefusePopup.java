/*
 * Shows a centred popup with a reason text field, a confirm control and a close icon. The
 * PopupWindow and its content are built once in the constructor, and show only places that window.
 * Confirm passes the field and its current text to the listener and then dismisses. Close only
 * dismisses. Any dismissal restores the activity's full window alpha.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alleno.prototype.R;

import app.common.WindowAlphaUtils;

public class RefusePopup {

    private Activity activity;
    private PopupWindow popupWindow;
    private int width;
    private RefuseConfirmListener confirmListener;

    public interface RefuseConfirmListener {
        void onClick(EditText view, String reason);
    }

    public RefusePopup(Activity activity) {
        this.activity = activity;
        // Integer division runs before the multiply: a 1080-pixel-wide screen gives 1080 / 3 =
        // 360, then 360 * 2 = 720. A width of 1000 gives 333 * 2 = 666.
        width = WindowAlphaUtils.getScreenWidth(activity) / 3 * 2;
        initPopup();
    }

    private View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.refuse_popupwindows, null);
        TextView tvConfirm = view.findViewById(R.id.et_refuse_dialog_confirm);
        EditText etRefuseReason = view.findViewById(R.id.et_refuse_dialog_reason);
        ImageView ivClose = view.findViewById(R.id.iv_refuse_close);
        // Confirm calls the listener without a null check, so setConfirmClick must be called
        // before this control can be tapped.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onClick(etRefuseReason, etRefuseReason.getText().toString());
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return view;
    }

    private void initPopup() {
        popupWindow = new PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dimming happens here, at construction, not in show; the dismiss listener below sets
        // alpha back to 1.0.
        WindowAlphaUtils.setBackgroundAlpha(activity, 0.4f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtils.setBackgroundAlpha(activity, 1.0f);
            }
        });
        // 设置弹出窗口的显示及消失动画
        popupWindow.setAnimationStyle(R.style.popwindow_middle_anim_style);
        popupWindow.setContentView(createView());
    }

    public void show() {
        // The first child of the activity's content frame serves only as the anchor for
        // showAtLocation. Gravity.CENTER with zero offsets centres the popup on screen.
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = rootView.getChildAt(0);
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    public void setConfirmClick(RefuseConfirmListener confirmClick) {
        this.confirmListener = confirmClick;
    }
}
