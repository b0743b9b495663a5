/*
 * RecyclerView adapter that hands each row to a BaseItemHolder chosen by a TypeDelegate. The
 * TypeDelegate maps each item to a view type, and onCreateViewHolder asks it for a holder of that
 * type and wraps the holder's view. Each bind then passes the item and its position to that
 * holder. A single BindListener set on the adapter is copied onto every holder as it binds.
 */
package com.zalrelin.bottle.helper.recyclerview.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseItemHolder;
import app.ui.adapter.TypeDelegate;

import java.util.List;

public class SimpleRecyclerAdapter extends RecyclerView.Adapter {
    public List items;
    public TypeDelegate delegates;

    public SimpleRecyclerAdapter(TypeDelegate delegate) {
        this.delegates = delegate;
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.getItemViewType(items.get(position));
    }

    /**
     * The listener is reassigned on every bind, so after setListener each row picks it up as it is
     * rebound.
     */
    public void bindItem(@NonNull DelegateViewHolder holder, int position) {
        Object item = items.get(position);
        holder.delegate.bind(item, position);
        holder.delegate.listener = listener;
    }

    @NonNull
    @Override
    public DelegateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItemHolder delegate = delegates.getDelegate(viewType);
        delegate.createView(parent);
        return new DelegateViewHolder(delegate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DelegateViewHolder viewHolder = (DelegateViewHolder) holder;
        bindItem(viewHolder, position);
        onBindComplete();
    }

    // Called from onBindViewHolder(holder, position); empty by default.
    public void onBindComplete() {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // RecyclerView binds through this overload, so it hands the bind to the two-argument
        // overload; payloads are ignored and every bind is a full one.
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    public void setItems(List items) {
        this.items = items;
        // The list is kept by reference rather than copied, and every row is rebound.
        notifyDataSetChanged();
    }

    public static class DelegateViewHolder extends RecyclerView.ViewHolder {
        public BaseItemHolder delegate;

        public DelegateViewHolder(BaseItemHolder delegate) {
            super(delegate.itemView);
            this.delegate = delegate;
        }
    }

    public interface BindListener {
        void onItemClick(BaseItemHolder<Object> holder, Object bean);
    }

    public BindListener listener;

    public void setListener(BindListener listener) {
        this.listener = listener;
    }
}
