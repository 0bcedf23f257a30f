/*
 * Supplies a placeholder cell for FuncEmpty items in a MultiType list. It inflates a fixed layout
 * and binds nothing, so whatever shows comes from the layout alone.
 */
package app.function.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.function.model.FuncEmpty;

import me.drakeet.multitype.ItemViewBinder;

public class FuncEmptyBinder extends ItemViewBinder<FuncEmpty, FuncEmptyBinder.FuncEmptyViewHolder> {


    @NonNull
    @Override
    protected FuncEmptyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View funcEmptyView = inflater.inflate(R.layout.item_func_empty, parent, false);
        return new FuncEmptyViewHolder(funcEmptyView);
    }

    /**
     * Nothing varies per item, so rebinding a recycled holder needs no work.
     */
    @Override
    protected void onBindViewHolder(@NonNull FuncEmptyViewHolder holder, @NonNull FuncEmpty item) {
    }

    public class FuncEmptyViewHolder extends RecyclerView.ViewHolder {
        public FuncEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
