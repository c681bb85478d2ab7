/*
 * Adapter that leaves making and filling each row's view to the CardItem at that position, and
 * removes rows on request. After a removal, the handler is told only when it implements
 * RemoveHandler.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list of rows that each make their own views. The handler is told when a row is removed.
 */
public class CardAdapter<T extends CardItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> objects;
    /**
     * Held as a plain Object; a handler that is not a RemoveHandler is never notified.
     */
    private final Object handler;

    public interface RemoveHandler {
        void onRemoved(CardItem item);
    }

    public CardAdapter(List<T> objects, Object handler) {
        this.objects = objects;
        this.handler = handler;
    }

    @Override
    public int getItemViewType(int position) {
        // The position serves as the view type so onCreateViewHolder can find the item that makes
        // the view; holders are therefore never reused across positions.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return objects.get(viewType).createViewHolder(this, LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        objects.get(position).bindViewHolder(this, holder, position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void remove(int position) {
        // Removes from the very list the constructor got, so the caller's list shrinks too.
        T item = objects.remove(position);
        notifyItemRemoved(position);
        if (handler instanceof RemoveHandler) {
            ((RemoveHandler) handler).onRemoved(item);
        }
    }
}
