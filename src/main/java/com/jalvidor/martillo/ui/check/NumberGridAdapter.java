/*
 * Backs the number grid: positions 0 to numberCount-1 show the numbers 1 to numberCount as
 * checkable cells, and one more position holds a spacer view. Tapped positions are kept in a set
 * of 0-based positions capped at ELEMENTS_PER_ROW; a tap beyond the cap shows a warning toast
 * instead. Selected cells get a different text color, and isFull tells the fragment when the pick
 * is complete.
 */
package com.jalvidor.martillo.ui.check;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.Toast;

import com.jalvidor.martilloBR.R;

import java.util.HashSet;
import java.util.Set;

public class NumberGridAdapter extends BaseAdapter {
    /**
     * Also the exact number of picks a check needs, as CheckFragment requires.
     */
    public static final int ELEMENTS_PER_ROW = 6;
    /**
     * Raw set of boxed 0-based positions; CheckFragment reads it directly through getSelected.
     */
    private final Set selected;
    private final int selectedColor;
    private final int unselectedColor;
    private final int numberCount;
    private Context context;
    private String warningMessage;
    private Toast toast;

    public NumberGridAdapter(Context context, int numberCount) {
        this.context = context;
        this.numberCount = numberCount;
        selected = new HashSet();
        selectedColor = context.getResources().getColor(android.R.color.primary_text_dark);
        unselectedColor = context.getResources().getColor(android.R.color.tertiary_text_light);
    }

    @Override
    public int getCount() {
        // One extra item for the spacer: with numberCount 10 there are 11 items, position 10 being
        // the spacer.
        return numberCount + 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the GridView recycle number cells and the spacer apart;
        // getNumberView's cast of convertView to CheckedTextView relies on this split.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < numberCount ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return position < numberCount ? getNumberView(position, convertView, parent) : getSpacerView(position, convertView, parent);
    }

    private View getNumberView(int position, View convertView, ViewGroup parent) {
        CheckedTextView checkedTextView;
        if (convertView == null) {
            checkedTextView = (CheckedTextView) LayoutInflater.from(context).inflate(R.layout.check_item, parent, false);
        } else {
            checkedTextView = (CheckedTextView) convertView;
        }
        // Autoboxing makes contains match the Integer positions stored by toggleNumber.
        boolean isSelected = selected.contains(position);
        checkedTextView.setChecked(isSelected);
        checkedTextView.setTextColor(isSelected ? selectedColor : unselectedColor);
        checkedTextView.setText(String.valueOf(position + 1));
        return checkedTextView;
    }

    private View getSpacerView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.check_spacer, parent, false);
            // The color is set only on inflation; recycled spacer views keep it.
            convertView.setBackgroundColor(Color.CYAN);
        }
        return convertView;
    }

    private Toast getToast() {
        if (toast == null) {
            // Built once with the warning text and reused for every over-limit tap.
            toast = Toast.makeText(context, getWarningMessage(), Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public Set getSelected() {
        return selected;
    }

    /**
     * Removing always succeeds; adding succeeds only below the cap, otherwise the warning toast
     * shows and the set is unchanged. remove(position) autoboxes, since Set has no index-based
     * remove.
     */
    public void toggleNumber(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            notifyDataSetChanged();
        } else {
            if (selected.size() < ELEMENTS_PER_ROW) {
                selected.add(position);
                notifyDataSetChanged();
            } else {
                getToast().show();
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Helper for fragment to enable/disable submit button
     *
     * @return true if submit button should be enable
     */
    public boolean isFull() {
        return selected.size() == ELEMENTS_PER_ROW;
    }

    public String getWarningMessage() {
        if (warningMessage == null) {
            // Resolved once from the context and cached.
            warningMessage = context.getString(R.string.max_numbers_warning);
        }
        return warningMessage;
    }

}
