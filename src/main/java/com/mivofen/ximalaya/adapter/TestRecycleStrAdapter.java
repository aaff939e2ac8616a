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
 * Words for a RecyclerView, one focusable text item each; a click reports the item's position.
 */
public class TestRecycleStrAdapter extends RecyclerView.Adapter<TestRecycleStrAdapter.ViewHolder> {
    private final Context context;
    private final List<String> words;
    private RecyclerViewAdapter.OnItemClickListener listener;

    public TestRecycleStrAdapter(Context context, List<String> words) {
        this.context = context;
        this.words = words;
    }

    public void setOnItemClickLitener(RecyclerViewAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_adapter_text, parent, false);
        // Focusable so D-pad focus lands on the words; the background marks the focused one.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.word.setText(words.get(position));
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView word;

        ViewHolder(TextView view) {
            super(view);
            word = view;
        }
    }
}
