/*
 * Binds one fixed "群组" (group) entry row, reusing the department item layout with a group icon and
 * a visible but blank index slot. The String item is never read, so the row shows the same content
 * whatever item it is bound to. A click is forwarded to the listener given to setListener, if any.
 */
package app.contacts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.alleno.prototype.R;

import me.drakeet.multitype.ItemViewBinder;

public class GroupAdapter extends ItemViewBinder<String, GroupAdapter.GroupHolder> {
    @NonNull
    @Override
    protected GroupHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_contact_dept, null);
        return new GroupHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupHolder viewHolder, String item) {
        viewHolder.nameText.setText("群组");
        ImageLoader.getInstance().load(viewHolder.itemView.getContext(), viewHolder.avatarImage, R.drawable.ic_group_tag);
        // The index view is kept visible with empty text instead of gone, unlike department rows,
        // which hide it unless they start a letter group.
        viewHolder.indexText.setVisibility(View.VISIBLE);
        viewHolder.indexText.setText("");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that happen before setListener is called are ignored.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Holds a single listener; a later setListener replaces it, and null stops click forwarding.
     */
    private GroupClickListener listener;

    public void setListener(GroupClickListener listener) {
        this.listener = listener;
    }

    public interface GroupClickListener {
        void onClick(View view);
    }

    public class GroupHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView indexText;
        ImageView avatarImage;

        public GroupHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_contact_dept);
            indexText = itemView.findViewById(com.netease.nim.uikit.R.id.tv_index);
            avatarImage = itemView.findViewById(R.id.iv_header);
        }
    }
}
