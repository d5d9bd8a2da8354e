// Part of the stand-in for the UI-engine APK com.oplus.uiengine: a rendered AOD layout. Its layout file lists the
// parts in order, each an element named by its type (AodTextView, TimeView, DateView) with the attributes name, text,
// format, textSize (sp), textColor, lineSpace, letterSpace, gravity. The edit page's DispatchBusinessManager calls its
// setters by name; toXml writes it back in the same form.
package com.oplus.aodimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Gravity;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.Calendar;

public class AodLayout extends LinearLayout {
    private int alignment = 1;

    AodLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /** Each part keeps the size of its text: parts that do not fit stand out of the layout rather than shrink. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight(), heightMeasureSpec));
    }

    static AodLayout parse(Context context, InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        AodLayout layout = new AodLayout(context);
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getDepth() == 1) {
                layout.alignment = Integer.parseInt(attr(parser, "alignment", "1"));
                layout.cropBlur = Integer.parseInt(attr(parser, "cropBlur", "-1"));
                layout.cropRound = Integer.parseInt(attr(parser, "cropRound", "-1"));
                layout.setGravity(Integer.parseInt(attr(parser, "gravity", "" + Gravity.CENTER)));
                continue;
            }
            String type = parser.getName();
            String name = attr(parser, "name", type);
            String format = attr(parser, "format", "TimeView".equals(type) ? "HH:mm" : null);
            AodTextView part = "TimeView".equals(type) ? new AodTextView.TimeView(context, name, format)
                    : "DateView".equals(type) ? new AodTextView.DateView(context, name, format)
                    : new AodTextView(context, type, name, format);
            if (format == null) {
                part.setText(attr(parser, "text", ""));
            }
            part.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(attr(parser, "textSize", "24")));
            part.setTextColor(Color.parseColor(attr(parser, "textColor", "#FFFFFF")));
            part.lineSpace = Float.parseFloat(attr(parser, "lineSpace", "0"));
            part.setLineSpacing(part.lineSpace, 1f);
            part.setLetterSpacing(Float.parseFloat(attr(parser, "letterSpace", "0")));
            part.setGravity(Integer.parseInt(attr(parser, "gravity", "" + Gravity.CENTER)));
            layout.addView(part, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    private static String attr(XmlPullParser parser, String name, String fallback) {
        String value = parser.getAttributeValue(null, name);
        return value != null ? value : fallback;
    }

    String toXml() {
        StringBuilder xml = new StringBuilder("<AodLayout alignment=\"").append(alignment)
                .append("\" gravity=\"").append(getGravity()).append('"')
                .append(cropBlur < 0 ? "" : " cropBlur=\"" + cropBlur + "\" cropRound=\"" + cropRound + '"').append(">\n");
        for (int i = 0; i < getChildCount(); i++) {
            AodTextView part = (AodTextView) getChildAt(i);
            xml.append("    <").append(part.type).append(" name=\"").append(part.name).append('"');
            if (part.format != null) {
                xml.append(" format=\"").append(part.format).append('"');
            } else {
                xml.append(" text=\"").append(escape(part.getText().toString())).append('"');
            }
            xml.append(" textSize=\"").append(part.getTextSize() / getResources().getDisplayMetrics().scaledDensity)
                    .append("\" textColor=\"").append(String.format("#%08X", part.getCurrentTextColor()))
                    .append("\" lineSpace=\"").append(part.lineSpace)
                    .append("\" letterSpace=\"").append(part.getLetterSpacing())
                    .append("\" gravity=\"").append(part.getGravity()).append("\" />\n");
        }
        return xml.append("</AodLayout>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    /** The parts that show a text of the user's (not the time or the date). */
    private AodTextView[] texts() {
        java.util.List<AodTextView> texts = new java.util.ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            AodTextView part = (AodTextView) getChildAt(i);
            if (part.format == null) {
                texts.add(part);
            }
        }
        return texts.toArray(new AodTextView[0]);
    }

    public void setText(String text) {
        for (AodTextView part : texts()) {
            part.setText(text);
        }
    }

    public void setTextSize(int size, boolean isTouching) {
        for (AodTextView part : texts()) {
            part.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setTextColor(String[] colors) {
        textColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            textColors[i] = Color.parseColor(colors[i]);
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((AodTextView) getChildAt(i)).setTextColor(Color.parseColor(colors[0]));
        }
    }

    public void setLineSpace(float space) {
        for (AodTextView part : texts()) {
            part.lineSpace = space;
            part.setLineSpacing(space, 1f);
        }
    }

    public void setLetterSpace(float space) {
        for (AodTextView part : texts()) {
            part.setLetterSpacing(space);
        }
    }

    /** 0 start, 1 centre, 2 end: where the texts stand in their lines. */
    public void setAlignmentType(int index) {
        alignment = index;
        int gravity = index == 0 ? Gravity.START : index == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        for (AodTextView part : texts()) {
            part.setGravity(gravity);
        }
    }

    public void setGroupGravity(String name, int gravity) {
        setGravity(gravity);
    }

    public void setTextGravity(String name, int gravity) {
        AodTextView part = (AodTextView) AodInterface.findViewById(this, name);
        if (part != null) {
            part.setGravity(gravity);
        }
    }

    public void setTextTime(Calendar calendar) {
        for (int i = 0; i < getChildCount(); i++) {
            AodTextView part = (AodTextView) getChildAt(i);
            if (part.format != null) {
                part.setTextTime(calendar);
            }
        }
    }

    // The values the layout shows, which the edit page's panels open on.
    private int[] textColors;

    public String getText() {
        AodTextView[] texts = texts();
        return texts.length > 0 ? texts[0].getText().toString() : null;
    }

    public Integer getTextSize() {
        AodTextView[] texts = texts();
        return texts.length > 0 ? Math.round(texts[0].getTextSize() / getResources().getDisplayMetrics().scaledDensity) : null;
    }

    public int[] getTextColor() {
        return textColors != null || getChildCount() == 0 ? textColors
                : new int[] {((AodTextView) getChildAt(0)).getCurrentTextColor()};
    }

    public Float getLineSpace() {
        AodTextView[] texts = texts();
        return texts.length > 0 ? texts[0].lineSpace : null;
    }

    public Float getLetterSpace() {
        AodTextView[] texts = texts();
        return texts.length > 0 ? texts[0].getLetterSpacing() : null;
    }

    public int getAlignmentType() {
        return alignment;
    }

    // The picture of a text-and-image layout (one with cropBlur/cropRound), which the user picks: its blur and its
    // corner radius, as the edit page's blur-and-round panel sets them.
    Bitmap picture;
    private int cropBlur = -1;
    private int cropRound = -1;

    public void setCropBlur(int radius) {
        cropBlur = radius;
    }

    public void setCropRound(int radius) {
        cropRound = radius;
    }

    public int getCropBlur() {
        return cropBlur;
    }

    public int getCropRound() {
        return cropRound;
    }
}
