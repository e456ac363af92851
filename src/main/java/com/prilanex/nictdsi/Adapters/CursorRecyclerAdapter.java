/*
 * Adapts a cursor's rows to a RecyclerView. The item count comes from the cursor. Each positional
 * bind first moves the one shared cursor and then calls the subclass's cursor-based bind, which
 * reads whatever row the cursor is on.
 */
package com.prilanex.nictdsi.Adapters;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter over a cursor, which each bind moves to its row.
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor cursor;

    public CursorRecyclerAdapter(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public int getItemCount() {
        // A null cursor gives an empty list instead of throwing.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The subclass receives only the cursor, so this move is the only thing that selects the
        // row for the given position.
        cursor.moveToPosition(position);
        onBindViewHolder(holder, cursor);
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor);

}
