/*
 * Binds department rows in a multitype RecyclerView list, each showing the department name, a
 * fixed department avatar and, for the first department of each letter, an index header. The
 * header check calls the SectionIndexer lookup over the depts list, so that list must be the one
 * on screen, in the same order and grouped by letter. Clicking a row opens the doctor list screen
 * for that department.
 */
package app.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.dao.ContactDao;
import app.image.ImageLoader;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.activity.ContactDoctorListActivity;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.room.RoomDbApp;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 联系人——科室——适配器
 */
public class ContactDeptAdapter extends ItemViewBinder<ContactDept, ContactDeptAdapter.ContactDeptHolder> implements SectionIndexer {

    /**
     * Left null by the no-argument constructor; the section lookups then return -1 or 0.
     */
    private List<ContactDept> depts;
    private ContactDao contactDao;

    public ContactDeptAdapter(List<ContactDept> depts) {
        // Chains to the no-argument constructor so the DAO is set up before the list is stored.
        this();
        this.depts = depts;
    }

    public ContactDeptAdapter() {
        contactDao = RoomDbApp.Companion.getDatabase().getContactDeptDao();
    }

    public class ContactDeptHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView indexText;
        ImageView avatarImage;

        public ContactDeptHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_contact_dept);
            indexText = itemView.findViewById(com.netease.nim.uikit.R.id.tv_index);
            avatarImage = itemView.findViewById(R.id.iv_header);

        }
    }

    @NonNull
    @Override
    protected ContactDeptHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_contact_dept, null);
        return new ContactDeptHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ContactDeptHolder viewHolder, @NonNull ContactDept item) {
        //进来先直接显示
        viewHolder.nameText.setText(item.getDept_name());
        ImageLoader.getInstance().load(viewHolder.itemView.getContext(), viewHolder.avatarImage, R.drawable.ic_contact_dept);
        // A row shows the letter header only when it is the first department for that letter; e.g.
        // for [A-dept, B-dept1, B-dept2], B-dept2 looks up section 'B', gets 1, and since its own
        // index is 2 its header stays hidden.
        int position = getPositionForSection(item.getLetter().charAt(0));
        if (depts.indexOf(item) == position) {
            viewHolder.indexText.setVisibility(View.VISIBLE);
            viewHolder.indexText.setText(String.valueOf(item.getLetter().charAt(0)));
        } else {
            // GONE is set explicitly because a recycled holder may still show a header from an
            // earlier row.
            viewHolder.indexText.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ContactDoctor> users = item.getUsers();
                if (users == null || users.size() == 0) {
                    users = contactDao.getDoctorsByDeptCode(item.getDept_code());
                    item.setUsers(users);
                }
                item.setUsers(null);
                Context context = viewHolder.itemView.getContext();
                ContactDoctorListActivity.start(context, item, true, "");
            }
        });
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Without a list no section can be found, and -1 reports that.
        if (depts == null) return -1;

        for (int i = 0; i < depts.size(); i++) {
            ContactDept bean = depts.get(i);
            // Compares the upper-cased first letter with the section index as a char code, so
            // letter "c" matches section 'C' (67); the first match wins.
            char firstChar = bean.getLetter().toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (depts == null) return 0;
        // The section is the raw char code of the letter's first character, e.g. "A" gives 65;
        // unlike getPositionForSection it is not upper-cased.
        ContactDept bean = depts.get(position);
        return bean.getLetter().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; callers get an empty array.
        return new Object[0];
    }
}
