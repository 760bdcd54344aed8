/*
 * Holds one row of the GET list with its two text views, looked up once at inflation so binding
 * needs no searches.
 */
package com.jalvidor.martillo.ui.get;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class GetViewHolder extends RecyclerView.ViewHolder {
    public TextView largeText;
    public TextView smallText;
    public GetViewHolder(View itemView, TextView largeText, TextView smallText) {
        super(itemView);
        this.largeText = largeText;
        this.smallText = smallText;
    }
}
