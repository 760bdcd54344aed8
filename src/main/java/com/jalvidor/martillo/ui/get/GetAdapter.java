/*
 * Lists downloaded GetData results in a RecyclerView, newest on top. addData wraps each result in
 * a GetItem, appends it to the list and reports an insertion at position 0. bindItem reads the
 * list from the end, so the item just appended is the one bound at position 0. setLayoutManager
 * must be called before addData, which scrolls through it.
 */
package com.jalvidor.martillo.ui.get;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvidor.martillo.data.GetData;
import com.jalvidor.martilloBR.R;

import java.util.ArrayList;

public class GetAdapter extends RecyclerView.Adapter<GetViewHolder> {

    private LinearLayoutManager layoutManager;
    private ArrayList items = new ArrayList();
    private final String prefix;

    public GetAdapter(Context c) {
        // The prefix is read once here, so formatSubtitle needs no Context later.
        prefix = c.getString(R.string.combination_prefix);

    }
    
    /**
     * Joins the prefix, a space and the order, so an order of "7" gives the prefix followed by "
     * 7".
     */
    private String formatSubtitle(GetItem item) {
        StringBuilder sb = new StringBuilder(prefix).append(" ").append(item.getOrder());
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onBindViewHolder(GetViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void addData(GetData data) {
        items.add(new GetItem(data));
        // The new item sits at the end of the list but is shown at adapter position 0, so that is
        // the insertion reported and the position scrolled to.
        notifyItemInserted(0);
        layoutManager.scrollToPosition(0);
    }

    // items are shown newest first
    public void bindItem(GetViewHolder holder, int position) {
        // Counts from the end of the list. With 3 items, position 0 reads index 2 and position 2
        // reads index 0.
        GetItem item = (GetItem) items.get(items.size() - 1 - position);
        holder.largeText.setText(item.getNumbers());
        holder.smallText.setText(formatSubtitle(item));
    }

    public GetViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_item, parent, false);
        TextView largeText = (TextView) view.findViewById(R.id.largeText);
        TextView smallText = (TextView) view.findViewById(R.id.smallText);

        GetViewHolder holder = new GetViewHolder(view, largeText, smallText);

        return holder;
    }
}
