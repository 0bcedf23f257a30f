package app.adapter;

import com.alleno.prototype.module.doctor_advice.model.LongAdviceBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Two-level list of doctor's orders: LongAdviceBean parents expand into their detail rows.
 * parentList is the adapter's data list read as parents; index it with getParentPosition.
 */
public abstract class BaseExpandableAdapter<T> extends BaseAdapter<T> {

    protected List<LongAdviceBean> parentList;

    @SuppressWarnings("unchecked")
    public BaseExpandableAdapter(List<T> data, XRecyclerView recyclerView) {
        super(data);
        parentList = (List<LongAdviceBean>) (List<?>) getData();
        setRecyclerView(recyclerView);
    }
}
