/*
 * Binds each channel's name with an add corner icon for the grid of channels not yet chosen, and
 * reports taps on the whole item to a listener; in EditHeaderTagActivity that listener moves the
 * channel to the chosen list. The adapter reads the list given to its constructor directly, so the
 * owner edits that list and then notifies the adapter.
 */
package com.alleno.prototype.module.main.activity.editHeaderTag;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.netease.nim.uikit.business.model.SectionBean;

import java.util.List;

public class MoreTagAdapter extends RecyclerView.Adapter<MoreTagAdapter.MoreTagViewHolder> {

    private List<SectionBean> sections;
    private MoreItemClickListener clickListener;

    public MoreTagAdapter(List<SectionBean> sections) {
        this.sections = sections;
    }

    @Override
    public void onBindViewHolder(@NonNull MoreTagViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SectionBean bean = sections.get(position);
        holder.nameView.setText(bean.getName());
        holder.cornerIcon.setImageResource(R.mipmap.ic_corner_add);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at tap time using the position captured at bind;
                // setOnItemClickListener must be called before any tap, as the listener is invoked
                // without a null check.
                clickListener.onClick(position,sections.get(position));
            }
        });
    }

    @NonNull
    @Override
    public MoreTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_header_tag, parent, false);
        return new MoreTagViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid.
        return sections == null ? 0 : sections.size();
    }

    public void setOnItemClickListener(MoreItemClickListener listener){
        clickListener=listener;
    }

    class MoreTagViewHolder extends RecyclerView.ViewHolder{
        private TextView nameView;
        private ImageView cornerIcon;
        private RelativeLayout rootLayout;

        MoreTagViewHolder(View view) {
            super(view);
            nameView=view.findViewById(R.id.item_list_text_textView);
            rootLayout=view.findViewById(R.id.rl_root);
            cornerIcon=view.findViewById(R.id.iv_right_top_corner);
        }
    }

    public interface MoreItemClickListener{
        void onClick(int position,SectionBean section);
    }

}
