/*
 * Binds departments with a letter header over the first department of each letter. When
 * constructed for selection, each row gets a toggle that flips the bean's checked flag and reports
 * it to OnDeptCheckedListener. setDepts replaces the whole list through setNewData.
 */
package app.contacts.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.adapter.BaseAdapter;

/**
 * 联系人——科室列表：首字母分组，选择模式下可勾选整个科室
 */
public class DeptAdapter extends BaseAdapter<ContactDept> {

    private final boolean isSelect;
    private OnDeptCheckedListener onDeptCheckedListener;

    public interface OnDeptCheckedListener {
        void onDeptChecked(ContactDept dept, boolean checked);
    }

    public DeptAdapter(List<ContactDept> depts, boolean isSelect) {
        super(R.layout.item_contact_dept, depts);
        this.isSelect = isSelect;
    }

    public void setOnDeptCheckedListener(OnDeptCheckedListener onDeptCheckedListener) {
        this.onDeptCheckedListener = onDeptCheckedListener;
    }

    public void setDepts(List<ContactDept> depts) {
        setNewData(depts);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContactDept item) {
        helper.setText(R.id.tv_contact_dept, item.getDept_name());
        helper.setImageResource(R.id.iv_header, R.drawable.ic_contact_dept);
        // 每个字母的第一个科室显示索引
        String letter = item.getLetter();
        // The letter is upper-cased both here and in getPositionForSection, so "a" and "A" fall
        // into one group; only the row at that group's first position shows the header.
        if (!TextUtils.isEmpty(letter) && getData().indexOf(item) == getPositionForSection(letter.toUpperCase().charAt(0))) {
            helper.setGone(R.id.tv_index, true);
            helper.setText(R.id.tv_index, String.valueOf(letter.toUpperCase().charAt(0)));
        } else {
            helper.setGone(R.id.tv_index, false);
        }
        ImageView rbtSelect = helper.getView(R.id.rbt_select);
        rbtSelect.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        if (isSelect) {
            // isSelect is final, so either every row gets the toggle or none does; its state comes
            // from the bean on each bind.
            rbtSelect.setSelected(item.isChecked());
            rbtSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at click time and written back to the bean so later binds
                    // match, then only this view is updated.
                    boolean checked = !item.isChecked();
                    item.setChecked(checked);
                    v.setSelected(checked);
                    if (onDeptCheckedListener != null) {
                        onDeptCheckedListener.onDeptChecked(item, checked);
                    }
                }
            });
        }
    }

    /**
     * Index in getData() of the first row whose letter is section, or -1.
     */
    public int getPositionForSection(char section) {
        // Returns -1 when no department starts with the letter, for example an index-bar letter
        // with no department.
        List<ContactDept> depts = getData();
        for (int i = 0; i < depts.size(); i++) {
            String letter = depts.get(i).getLetter();
            if (!TextUtils.isEmpty(letter) && letter.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

}
