package com.google.android.gms.a;

/**
 * Stand-in (the analytics service is not rebuilt here): builds a timing hit.
 */
public class j extends HitBuilder {
    public j() {
        super("timing");
    }

    public j a(String variable) {
        hit.put("variable", variable);
        return this;
    }

    public j a(long milliseconds) {
        hit.put("value", String.valueOf(milliseconds));
        return this;
    }
}
