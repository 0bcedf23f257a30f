/*
 * Binds function entries in a MultiType list. Each card shows a name, an icon loaded with a
 * default placeholder and error image, and an optional badge chosen by icTypeTag. Clicks are
 * routed by badge state: tapping the badge goes to the ItemClickListener, and tapping the card
 * goes to the ItemEditListener only while no badge is visible. Both listeners are stored through
 * chainable setters that return the binder.
 */
package app.function.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.function.model.FuncItem;
import com.netease.nim.uikit.business.model.SectionBean;

import me.drakeet.multitype.ItemViewBinder;

import app.image.ImageLoader;

public class FuncItemBinder extends ItemViewBinder<FuncItem, FuncItemBinder.FuncItemViewHolder> {

    SectionBean sectionBean;
    private ItemClickListener itemClickListener;
    private ItemEditListener itemEditListener;

    public FuncItemBinder(SectionBean sectionBean) {
        this.sectionBean = sectionBean;
    }

    @NonNull
    @Override
    protected FuncItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View functionView = inflater.inflate(R.layout.item_function_card, parent, false);
        return new FuncItemViewHolder(functionView);
    }

    @Override
    protected void onBindViewHolder(@NonNull FuncItemViewHolder holder, @NonNull FuncItem item) {
        Context context = holder.itemView.getContext();
        holder.titleView.setText(item.getName());
        ImageLoader.getInstance().loadWithPlaceholderAndError(context, holder.iconView, item.getIcon(), R.drawable.ic_def_fun);

        // Tag 1 shows a delete badge, tag 2 an add badge, and any other value hides the badge.
        if (item.getIcTypeTag() == 1) {
            holder.editView.setVisibility(View.VISIBLE);
            holder.editView.setImageResource(R.drawable.func_delete);
        } else if (item.getIcTypeTag() == 2) {
            holder.editView.setVisibility(View.VISIBLE);
            holder.editView.setImageResource(R.drawable.func_add);
        } else {
            holder.editView.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, and positions are read at click time, so a
        // recycled or moved card reports its current adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card taps count only while the badge is hidden; while a delete or add badge
                // shows, only the badge responds.
                if (holder.editView.getVisibility() == View.GONE) {
                    itemEditListener.onClick(v, holder.getAbsoluteAdapterPosition());
                }

            }
        });
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge listener is optional; without one, a badge tap does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, holder.getAbsoluteAdapterPosition());
                }

            }
        });

    }

    public interface ItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Returns this, so both setters can be chained on a newly created binder.
     */
    public FuncItemBinder setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public interface ItemEditListener {
        void onClick(View view, int position);
    }

    public FuncItemBinder setItemEditListener(ItemEditListener itemEditListener) {
        this.itemEditListener = itemEditListener;
        return this;
    }

    public class FuncItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;
        ImageView editView;
        RelativeLayout contentLayout;
        View itemContainer;

        public FuncItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(io.dcloud.base.R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_func_icon);
            editView = itemView.findViewById(R.id.iv_edit);
            itemContainer = itemView.findViewById(R.id.ll_item_container);
            contentLayout = itemView.findViewById(R.id.rl_item_content);
        }

    }
}
