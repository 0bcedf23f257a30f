/*
 * Shows the chosen channels, each removable through a corner delete icon and reorderable by
 * dragging. A finger down on an item's root asks dragStarter to begin a drag. The ItemMoveListener
 * methods then reorder or remove entries in the list passed to the constructor, which the owner
 * shares. Each holder raises its elevation while dragged and tells dragStarter when the drag ends.
 */
package com.alleno.prototype.module.main.activity.editHeaderTag;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.netease.nim.uikit.business.model.SectionBean;

import java.util.Collections;
import java.util.List;

import drag.DragCallbacks;
import drag.DragViewHolder;
import drag.ItemMoveListener;

public class SelectedTagAdapter extends RecyclerView.Adapter<SelectedTagAdapter.SelectedTagViewHolder> implements ItemMoveListener {
    private List<SectionBean> sections;
    private final DragCallbacks dragStarter;
    private OnItemClickListener clickListener;

    public SelectedTagAdapter(List<SectionBean> sections,DragCallbacks dragStarter) {
        this.sections = sections;
        this.dragStarter = dragStarter;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedTagViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SectionBean bean = sections.get(position);
        holder.nameView.setText(bean.getName());
        holder.cornerIcon.setImageResource(R.mipmap.ic_corner_delete);
        holder.cornerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(position,bean);
            }
        });
        // Returning true consumes every touch on the root, and only ACTION_DOWN starts a drag, so
        // dragging begins as soon as the item is pressed.
        holder.rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //手指触摸按下时
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    dragStarter.onViewHolderCleared(holder);
                }
                return true;
            }
        });
        // Items whose alias equals this literal get no delete icon, so they cannot be removed by
        // tap; the else branch is needed because a recycled holder may still carry a hidden icon.
        if (TextUtils.equals(bean.getAlias(),"yhgzz")){
            holder.cornerIcon.setVisibility(View.GONE);
        }else {
            holder.cornerIcon.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public SelectedTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_header_tag, parent, false);
        return new SelectedTagViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        clickListener=listener;
    }

    public interface OnItemClickListener{
        void onClick(int position,SectionBean section);
    }


    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes from the shared list, so the owner's list shrinks too.
        sections.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves one item by adjacent swaps so the others keep their order: in [A,B,C,D], moving 0
        // to 2 gives [B,A,C,D] then [B,C,A,D]; moving an item onto its own position swaps nothing.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(sections, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(sections, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition,toPosition);
    }

    class SelectedTagViewHolder extends RecyclerView.ViewHolder implements DragViewHolder {
        private TextView nameView;
        private ImageView cornerIcon;
        private RelativeLayout rootLayout;

        SelectedTagViewHolder(View view) {
            super(view);
            nameView=view.findViewById(R.id.item_list_text_textView);
            rootLayout=view.findViewById(R.id.rl_root);
            cornerIcon=view.findViewById(R.id.iv_right_top_corner);
        }

        @Override
        public void onDragStart() {
            // Lifts the dragged item above its neighbours; onDragEnd resets it to 0 after
            // notifying dragStarter.
            itemView.setTranslationZ(10);
        }

        @Override
        public void onDragEnd() {
            dragStarter.onDragFinished();
            itemView.setTranslationZ(0);
        }
    }
}
