/*
 * Shows captcha image tiles in a four-column grid and lets the user drag one tile onto another,
 * reporting each move as a pair of position codes. The constructor wires an ImageAdapter that
 * binds each bitmap to its item view, and an ItemTouchHelper that allows drags in all four
 * directions with swiping turned off. setInferenceImage supplies the bitmaps, and setViewCallback
 * sets who receives the move codes.
 */
package com.ixvoro.android.verify;

import app.verify.InferenceImage;
import com.ixvoro.android.southeast.core.R;

import adapter.ImageAdapter;

import app.view.event.BestFragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class VerifyRecyclerView extends RecyclerView {

    /**
     * Two-digit code for each adapter position, row then column in the four-column grid, so
     * position 5 maps to "11"; only positions 0 to 7 have a code.
     */
    public final String[] codes = new String[]{"00", "01", "02", "03", "10", "11", "12", "13"};

    public ImageAdapter<Bitmap> adapter;

    public BestFragment.ViewCallback<String[]> viewCallback;

    public VerifyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new ImageAdapter<Bitmap>(R.layout.captcha_image_item) {
            @Override
            public void onBindHolder(ImageAdapter.ImageHolder holder, int position) {
                View itemView = holder.itemView;
                if (itemView instanceof ImageView) {
                    ((ImageView) itemView).setImageBitmap(getItem(position));
                }
            }
        };
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(adapter);
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder target) {
                // ItemTouchHelper calls onMove each time the dragged tile passes over another, so
                // a single drag can report several code pairs.
                int position1 = viewHolder.getAdapterPosition();
                int position2 = target.getAdapterPosition();
                adapter.notifyItemMoved(position1, position2);
                if (viewCallback != null) {
                    viewCallback.onViewCallback(new String[] {codes[position1], codes[position2]});
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {

            }
        };
        // Attaching hooks the helper's touch handling into this view; without it the callback is
        // never used.
        new ItemTouchHelper(callback).attachToRecyclerView(this);
    }

    public void setInferenceImage(InferenceImage inferenceImage) {
        adapter.setDataList(inferenceImage.bitmaps);
    }

    public void setViewCallback(BestFragment.ViewCallback<String[]> viewCallback) {
        this.viewCallback = viewCallback;
    }

}
