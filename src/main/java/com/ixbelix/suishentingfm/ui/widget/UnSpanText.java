/*
 * A parcelable value holding a character range of some text together with optional data, id,
 * display text and colour id; ContactTextView turns each one into a clickable span over that
 * range.
 */
package com.ixbelix.suishentingfm.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

public class UnSpanText implements Parcelable {
    /**
     * start and end are passed to setSpan as an exclusive-exclusive range.
     */
    private int start;
    private int end;
    private String data;
    /**
     * Boxed so it can be null; written with writeValue so that null survives parcelling.
     */
    private Integer id;
    private String showText;
    /**
     * Stays 0 unless set by the five-argument constructor or setColorId.
     */
    private int colorId;

    public UnSpanText() {
        super();
    }

    public UnSpanText(int start, int end, Integer id, String showText, int colorId) {
        this.start = start;
        this.end = end;
        this.id = id;
        this.showText = showText;
        this.colorId = colorId;
    }

    public UnSpanText(int start, int end, String data, CharSequence showText) {
        // showText.toString() throws a NullPointerException when showText is null.
        this(start, end, data, showText.toString());
    }

    public UnSpanText(int start, int end, String data, String showText) {
        this.start = start;
        this.end = end;
        this.data = data;
        this.showText = showText;
    }

    public UnSpanText(int start, int end, Integer id, String showText) {
        this.start = start;
        this.end = end;
        this.id = id;
        this.showText = showText;
    }

    public UnSpanText(int start, int end, CharSequence showText) {
        this.start = start;
        this.end = end;
        this.showText = showText.toString();
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; changing one
        // requires the same change in the other.
        dest.writeInt(this.start);
        dest.writeInt(this.end);
        dest.writeString(this.data);
        dest.writeValue(this.id);
        dest.writeString(this.showText);
        dest.writeInt(this.colorId);
    }

    protected UnSpanText(Parcel in) {
        this.start = in.readInt();
        this.end = in.readInt();
        this.data = in.readString();
        // readValue gives back the Integer or null, matching writeValue.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.showText = in.readString();
        this.colorId = in.readInt();
    }

    public static final Creator<UnSpanText> CREATOR = new Creator<UnSpanText>() {
        @Override
        public UnSpanText createFromParcel(Parcel source) {
            return new UnSpanText(source);
        }

        @Override
        public UnSpanText[] newArray(int size) {
            return new UnSpanText[size];
        }
    };
}
