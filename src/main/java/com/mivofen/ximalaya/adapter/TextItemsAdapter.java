/*
 * Shared RecyclerView adapter for text rows: subclasses supply text for an item,
 * onCreateViewHolder inflates item_adapter_text as a focusable TextView with one click listener,
 * and onBindViewHolder writes the item's text. Subclasses set listener through their own
 * setOnItemClickListener, which lets each one take its own listener type.
 */
package com.mivofen.ximalaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivofen.ximalaya.R;

import java.util.List;

/**
 * Items shown as text in a RecyclerView, one focusable text item each; a click reports the item's
 * position.
 */
abstract class TextItemsAdapter<T> extends RecyclerView.Adapter<TextItemsAdapter.ViewHolder> {
    private final Context context;
    private final List<T> items;
    /**
     * Package-private so that the subclass setters can assign it; null means clicks are dropped.
     */
    RecyclerViewAdapter.OnItemClickListener listener;

    TextItemsAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    abstract CharSequence text(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of item_adapter_text to be a TextView.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_adapter_text, parent, false);
        // Focusable so D-pad focus lands on the items; the background marks the focused one.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the holder's position at click time, so a reused holder reports its
                    // current item; the position may be -1 while the data is changing.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(text(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
