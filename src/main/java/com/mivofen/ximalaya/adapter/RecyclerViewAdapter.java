/*
 * RecyclerView adapter over albums: onCreateViewHolder inflates item_adapter_album, makes it
 * focusable and attaches one click listener, and onBindViewHolder fills in the title and cover for
 * a position. The click listener is set once per holder and reads the holder's current position,
 * so it stays correct after the view is rebound to another album.
 */
package com.mivofen.ximalaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivofen.ximalaya.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * Album covers and titles for a RecyclerView row. Items are focusable; the caller frames the
 * focused item's R.id.cover, and a click reports the item's position.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private final Context context;
    private final List<Album> albums;
    /**
     * May be null, in which case clicks are ignored; it can be set or changed at any time, because
     * the click handler reads it on each click.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerViewAdapter(Context context, List<Album> albums) {
        this.context = context;
        this.albums = albums;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adapter_album, parent, false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition returns NO_POSITION (-1) while the item is being removed
                    // or the data is changing, so the listener may receive -1.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Album album = albums.get(position);
        holder.name.setText(album.getAlbumTitle());
        // Uses the shared helper, so a recycled holder loses its old cover when the album has no
        // URL.
        ItemsAdapter.showCover(context, holder.cover, album.getCoverUrlLarge());
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.cover);
            name = (TextView) view.findViewById(R.id.name);
        }
    }
}
