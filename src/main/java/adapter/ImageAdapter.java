/*
 * Keeps its own copy of the rows and shows them in a RecyclerView. onCreateViewHolder asks
 * onCreateHolder for a holder, which by default inflates layoutId and wraps it through newHolder,
 * then wires a long-press that reaches onItemLongClick only while the holder still has an adapter
 * position. onBindViewHolder passes straight to onBindHolder, and getItem and getItemCount read
 * the copied list, so only setDataList changes what is shown.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of one type. Rows come from the layout given to the constructor
 * unless onCreateHolder is overridden; subclasses bind each row in onBindHolder.
 */
public abstract class ImageAdapter<T> extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

    private final int layoutId;
    /**
     * Owned copy: setDataList copies the given rows into it, so later changes to the caller's list
     * are not shown until setDataList runs again.
     */
    private final List<T> dataList = new ArrayList<>();

    public ImageAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so its layout params apply.
        return newHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public ImageHolder newHolder(View itemView) {
        return new ImageHolder(itemView);
    }

    public abstract void onBindHolder(ImageHolder holder, int position);

    /**
     * Returns whether the long-press was handled; the default false reports it as unhandled.
     */
    public boolean onItemLongClick(ImageHolder holder, int position) {
        return false;
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    /** Replaces the rows; null clears them. */
    public void setDataList(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // Every row is redrawn, since no finer change is known.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ImageHolder holder = onCreateHolder(parent, viewType);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Read at press time rather than at creation because the holder is reused for
                // other positions; NO_POSITION means the row has no current position, and the
                // press is then reported unhandled.
                int position = holder.getAdapterPosition();
                return position != RecyclerView.NO_POSITION && onItemLongClick(holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        onBindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
