/*
 * Binds a mixed list of ContactDept and ContactDoctor rows in one layout, with a letter header
 * above the first row of each letter. In select mode each row gets a toggle that flips the item's
 * own checked flag and tells OnCheckedListener. Doctor rows are filled by
 * MultiSearchAdapter.bindDoctor, which receives the context set in onCreateViewHolder. Letters
 * come from a department's letter or a doctor's pinyin, reduced by letterOf to one upper-case
 * character.
 */
package app.contacts.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.adapter.BaseAdapter;
import app.search.adapter.MultiSearchAdapter;

/**
 * 联系人——科室和医生混合列表：科室在前按首字母分组；可勾选（showSelect），可显示医生在线状态
 */
public class ContactItemAdapter extends BaseAdapter<Object> {

    /**
     * Fixed at construction: whether every row shows and wires the check toggle.
     */
    private final boolean showSelect;
    private final boolean showOnlineState;
    private OnCheckedListener onCheckedListener;

    /**
     * item is the ContactDept or ContactDoctor whose box was ticked or cleared.
     */
    public interface OnCheckedListener {
        void onChecked(Object item, boolean checked);
    }

    public ContactItemAdapter(List<Object> items, boolean showSelect, boolean showOnlineState) {
        super(R.layout.item_contact_multi_dept, items);
        this.showSelect = showSelect;
        this.showOnlineState = showOnlineState;
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {
        // 每个字母的第一项显示索引
        String letter = letterOf(item);
        // A row gets the header only when its index equals the first index for its letter; with
        // rows D, D, Z, the first D row and the Z row show it. indexOf compares with equals, so
        // the match depends on the beans' equals.
        if (!TextUtils.isEmpty(letter) && getData().indexOf(item) == getPositionForSection(letter.charAt(0))) {
            helper.setGone(R.id.tv_index, true);
            helper.setText(R.id.tv_index, letter);
        } else {
            helper.setGone(R.id.tv_index, false);
        }
        ImageView rbtSelect = helper.getView(R.id.rbt_select);
        rbtSelect.setVisibility(showSelect ? View.VISIBLE : View.GONE);
        if (item instanceof ContactDept) {
            ContactDept dept = (ContactDept) item;
            // Department rows hide the department-name and online-state views of the shared layout
            // and show the fixed department icon.
            helper.setGone(R.id.tv_dept_name, false);
            helper.setImageResource(R.id.iv_header, R.drawable.ic_contact_dept);
            helper.setText(R.id.tv_contact_dept, dept.getDept_name());
            helper.setGone(R.id.tv_online_state, false);
            if (showSelect) {
                rbtSelect.setSelected(dept.isChecked());
            }
        } else if (item instanceof ContactDoctor) {
            ContactDoctor doctor = (ContactDoctor) item;
            MultiSearchAdapter.bindDoctor(helper, doctor, showOnlineState, context);
            if (showSelect) {
                rbtSelect.setSelected(doctor.isChecked());
            }
        }
        if (showSelect) {
            // The click reads the item's flag at click time rather than the value bound, so
            // repeated taps alternate; only the tapped view is updated, with no rebind.
            rbtSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = !isChecked(item);
                    setChecked(item, checked);
                    v.setSelected(checked);
                    if (onCheckedListener != null) {
                        onCheckedListener.onChecked(item, checked);
                    }
                }
            });
        }
    }

    private static boolean isChecked(Object item) {
        if (item instanceof ContactDept) {
            return ((ContactDept) item).isChecked();
        }
        return item instanceof ContactDoctor && ((ContactDoctor) item).isChecked();
    }

    private static void setChecked(Object item, boolean checked) {
        if (item instanceof ContactDept) {
            ((ContactDept) item).setChecked(checked);
        } else if (item instanceof ContactDoctor) {
            ((ContactDoctor) item).setChecked(checked);
        }
    }

    /**
     * Upper-case first letter: a department's letter, a doctor's pinyin.
     */
    private static String letterOf(Object item) {
        String s = null;
        if (item instanceof ContactDept) {
            s = ((ContactDept) item).getLetter();
        } else if (item instanceof ContactDoctor) {
            s = ((ContactDoctor) item).getPinyin();
        }
        // Only the first character is kept and upper-cased, so "zhang" yields "Z"; a null or empty
        // value gives null, which suppresses the header.
        return TextUtils.isEmpty(s) ? null : s.substring(0, 1).toUpperCase();
    }

    /**
     * Index in getData() of the first row whose letter is section, or -1.
     */
    public int getPositionForSection(char section) {
        // A linear scan from the top, run once for every bound row that has a letter.
        List<Object> items = getData();
        for (int i = 0; i < items.size(); i++) {
            String letter = letterOf(items.get(i));
            if (letter != null && letter.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

}
