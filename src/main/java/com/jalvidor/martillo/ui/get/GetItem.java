/*
 * Holds the display text for one GetData: its numbers joined with commas, and its order as a
 * string. Both are computed once.
 */
package com.jalvidor.martillo.ui.get;

import com.jalvidor.martillo.data.GetData;

public class GetItem {
    private final String numbers;
    private final String order;
    public GetItem(GetData data) {
        numbers = formatNumbers(data.getSet());
        order = String.valueOf(data.getOrder());
    }

    /**
     * For {3, 17, 42} this returns "3, 17, 42". The set needs at least one element, because set[0]
     * is read unconditionally.
     */
    private String formatNumbers(int[] set) {
        StringBuffer sb = new StringBuffer();
        sb.append(set[0]);
        for (int i = 1; i < set.length; i++) {
            sb.append(", ").append(set[i]);
        }
        return sb.toString();
    }

    public String getNumbers() {
        return numbers;
    }

    public String getOrder() {
        return order;
    }
}
