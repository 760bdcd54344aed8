package com.google.android.gms.a;

/**
 * Stand-in (the analytics service is not rebuilt here): builds an event hit.
 */
public class g extends HitBuilder {
    public g() {
        super("event");
    }

    public g a(String category) {
        hit.put("category", category);
        return this;
    }

    public g b(String action) {
        hit.put("action", action);
        return this;
    }

    public g c(String label) {
        hit.put("label", label);
        return this;
    }
}
