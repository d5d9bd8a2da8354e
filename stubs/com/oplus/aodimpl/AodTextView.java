// Part of the stand-in for the UI-engine APK com.oplus.uiengine: one element of a rendered AOD layout (a text, the
// time or the date), drawn as a TextView; the edit page finds the clock parts by their class names.
package com.oplus.aodimpl;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Calendar;

public class AodTextView extends TextView {
    final String type;
    final String name;
    final String format;
    float lineSpace;

    AodTextView(Context context, String type, String name, String format) {
        super(context);
        this.type = type;
        this.name = name;
        this.format = format;
        if (format != null) {
            setTextTime(null);
        }
    }

    /** Shows the given time (the current one for null) in the part's format. */
    public void setTextTime(Calendar calendar) {
        setText(DateFormat.format(format, calendar != null ? calendar : Calendar.getInstance()));
    }

    /** The clock part of a layout: its time. */
    public static class TimeView extends AodTextView {
        TimeView(Context context, String name, String format) {
            super(context, "TimeView", name, format);
        }
    }

    /** The date part of a layout. */
    public static class DateView extends AodTextView {
        DateView(Context context, String name, String format) {
            super(context, "DateView", name, format);
        }
    }
}
