package com.google.android.gms.a;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in (the analytics service is not rebuilt here): the fields of one hit, as the builders
 * {@link g}, {@link h} and {@link j} fill them.
 */
abstract class HitBuilder {
    final Map<String, String> hit = new LinkedHashMap<>();

    HitBuilder(String type) {
        hit.put("type", type);
    }

    public Map<String, String> a() {
        return new LinkedHashMap<>(hit);
    }
}
