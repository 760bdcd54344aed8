package com.google.android.gms.a;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the analytics service's entry point (the service is not rebuilt here): it makes
 * trackers from a settings XML and hands out its logger.
 */
public class c {
    private final Context context;
    private final Logger logger = new Logger();

    private c(Context context) {
        this.context = context;
    }

    public static c a(Context context) {
        return new c(context.getApplicationContext());
    }

    public Logger d() {
        return logger;
    }

    /**
     * A tracker for the settings in the given XML resource; it reads their ga_trackingId.
     */
    public m a(int configResId) {
        String trackingId = null;
        try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable tracker settings", e);
        }
        return new m(trackingId);
    }

    public static class Logger {
        /**
         * Sets the log level; the stand-in's tracker writes every hit to the log whatever it is.
         */
        public void a(int level) {
        }
    }
}
