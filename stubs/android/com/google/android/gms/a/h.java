package com.google.android.gms.a;

/**
 * Stand-in (the analytics service is not rebuilt here): builds an exception hit.
 */
public class h extends HitBuilder {
    public h() {
        super("exception");
    }

    public h a(String description) {
        hit.put("description", description);
        return this;
    }

    public h a(boolean fatal) {
        hit.put("fatal", String.valueOf(fatal));
        return this;
    }
}
