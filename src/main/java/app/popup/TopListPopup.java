/*
 * Shows a list popup at the top-right of the screen, placed just below a given anchor view, and
 * dims the activity while it is open. setItems only refills the list. Each show builds a fresh
 * content view and adapter from the current items, so the latest items appear on the next show.
 * Tapping a row reports its position to the listener and dismisses, and the dismiss listener
 * restores full alpha.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alleno.prototype.R;
import com.alleno.prototype.widget.popupwindows.TopListAdaper;

import java.util.ArrayList;
import java.util.List;

import app.common.WindowAlphaUtils;

public class TopListPopup {

    /**
     * Shared with each adapter that createView creates; setItems refills it in place.
     */
    private List<CharSequence> items = new ArrayList<>();
    private Activity activity;
    private PopupWindow popupWindow;
    private TopListItemClickListener itemClickListener;

    public interface TopListItemClickListener {
        void onClick(View view, int position);
    }

    public TopListPopup(Activity activity) {
        this.activity = activity;
        initPopup();
    }

    private View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.top_list_popupwindows, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_top_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        TopListAdaper topListAdaper = new TopListAdaper(R.layout.item_list_top_pop, items);
        recyclerView.setAdapter(topListAdaper);
        topListAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(view, position);
                }
                popupWindow.dismiss();
            }
        });
        // With more than five items the list height is capped at 235 dp so it scrolls, and five or
        // fewer keep the height from the layout. The cast needs the RecyclerView's parent in this
        // layout to be a FrameLayout.
        if (items.size() > 5) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = dpToPx(235);
            recyclerView.setLayoutParams(layoutParams);
        }
        return view;
    }

    private void initPopup() {
        // The window wraps its content in both directions; dimming is applied in show rather than
        // here.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtils.setBackgroundAlpha(activity, 1.0f);
            }
        });
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 235 dp at density 2.75 gives
     * 646.25 + 0.5 = 646.75, which becomes 646.
     */
    public int dpToPx(float dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Replaces the current items; the change is seen only at the next show, which rebuilds the
     * view.
     */
    public void setItems(ArrayList<String> strings) {
        items.clear();
        items.addAll(strings);
    }

    public void setItemClick(TopListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The anchor's screen position sets the vertical offset. The popup sits 20 px in from the
     * right edge, and its top is 20 px above the anchor's bottom. For example, an anchor at y 100
     * with height 56 gives 100 + 56 - 20 = 136. The alpha drops to 0.7 before the window appears.
     */
    public void show(View shadow) {
        int[] location = new int[2];
        shadow.getLocationOnScreen(location);
        popupWindow.setContentView(createView());
        WindowAlphaUtils.setBackgroundAlpha(activity, 0.7f);
        popupWindow.showAtLocation(shadow, Gravity.TOP | Gravity.RIGHT, 20, location[1] + shadow.getHeight() - 20);
    }
}
