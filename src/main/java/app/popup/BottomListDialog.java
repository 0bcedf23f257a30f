/*
 * Shows a bottom-anchored list dialog with an optional title and a cancel control. Callers set
 * items, title and the click listener through chained setters. onCreate builds the content view
 * from those fields as they stand at that moment, so they should be set before the dialog is first
 * shown. Tapping an item hands its text to the listener and dismisses the dialog, and tapping
 * cancel only dismisses it.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alleno.prototype.widget.popupwindows.BottomListAdaper;
import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends Dialog {

    /**
     * Backing list handed to the adapter; both setItems overloads clear and refill this same
     * instance rather than replacing it.
     */
    private List<CharSequence> items = new ArrayList<>();
    private Activity activity;
    private String title;
    private BottomListItemClickListener itemClickListener;

    /**
     * The Activity is kept to inflate the layout and to build the RecyclerView's layout manager.
     */
    public BottomListDialog(Activity context) {
        super(context, R.style.CornerDialog);
        activity = context;
    }

    private View createView() {
        View view = LayoutInflater.from(activity).inflate(com.alleno.prototype.R.layout.bottom_list_popupwindows, null);
        TextView titleView = view.findViewById(com.alleno.prototype.R.id.tv_bottom_pop_title);
        RecyclerView recyclerView = view.findViewById(com.alleno.prototype.R.id.rv_bottom_list_pop);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        BottomListAdaper topListAdaper = new BottomListAdaper(com.alleno.prototype.R.layout.item_list_bottom_list, items);
        recyclerView.setAdapter(topListAdaper);
        topListAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is looked up in the shared list by adapter position, and the dialog is
                // dismissed whether or not a listener is set.
                if (itemClickListener != null) {
                    itemClickListener.onClick(view, items.get(position));
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Copies each string into the shared list and drops earlier items; a null list throws
     * NullPointerException at size().
     */
    public BottomListDialog setItems(List<String> items) {
        this.items.clear();
        for (int i = 0; i < items.size(); i++) {
            this.items.add(items.get(i));
        }
        return this;
    }

    /**
     * Array form of the setter; entries stay as CharSequence, so non-String text is kept as given.
     */
    public BottomListDialog setItems(CharSequence[] items) {
        this.items.clear();
        for (int i = 0; i < items.length; i++) {
            this.items.add(items[i]);
        }
        return this;
    }

    public BottomListDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createView());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.windowAnimations = com.alleno.prototype.R.style.AnimBottom;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 此处可以设置dialog显示的位置
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Passing null removes the listener, and item taps then only dismiss.
     */
    public BottomListDialog setItemClick(BottomListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Receives the tapped row view and the text of its entry.
     */
    public interface BottomListItemClickListener {
        void onClick(View view, CharSequence item);
    }
}
