/*
 * Connects ItemTouchHelper swipes to DosageAdapter by removing the swiped item from the adapter's
 * own list and then notifying the removal.
 */
package com.taltato.half_lifeformeds.p_ui.p_recyclerview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row swiped left or right is removed from the adapter's list.
 */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    private final DosageAdapter adapter;

    public SwipeCallback(DosageAdapter adapter) {
        // Zero drag flags turn off dragging; only the left and right swipe directions are enabled.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // getItems returns the list the adapter shares with its owner, so the owner sees the
        // shorter list too.
        adapter.getItems().remove(position);
        adapter.notifyItemRemoved(position);
    }
}
