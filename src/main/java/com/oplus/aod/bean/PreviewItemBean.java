/*
 * Carries the resources for one style introduction screen: key, layout folder, image, title,
 * message, button and detail layout names, plus an mdm event name and label. It is Parcelable, so
 * it can be passed between Android components. writeToParcel and the private Parcel constructor
 * must handle the nine strings in the same order. The static factories return fixed sets of
 * resource names for built-in styles, and createEnvironmental picks its message through a flavor
 * flag.
 */
package com.oplus.aod.bean;

import feature.AodSettingsUtils;

import android.os.Parcel;
import android.os.Parcelable;

public class PreviewItemBean implements Parcelable {
    public static final String ATTR_KEY = "key";
    public static final String ATTR_FOLDER = "folder";
    public static final String ATTR_IMAGE = "image";
    public static final String ATTR_TITLE = "title";
    public static final String ATTR_MESSAGE = "message";
    public static final String ATTR_BUTTON = "button";
    public static final String ATTR_LAYOUT = "layout";
    /**
     * Parcel uses this to rebuild instances; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<PreviewItemBean> CREATOR = new Parcelable.Creator<PreviewItemBean>() {
        @Override
        public PreviewItemBean createFromParcel(Parcel parcel) {
            return new PreviewItemBean(parcel);
        }

        @Override
        public PreviewItemBean[] newArray(int i) {
            return new PreviewItemBean[i];
        }
    };
    /**
     * Text fields default to empty strings; the two mdm fields below default to null.
     */
    private String mKey = "";

    private String mFolder = "";

    private String mImage = "";

    private String mTitle = "";

    private String mMessage = "";

    private String mButton = "";

    private String mLayout = "";

    private String mMdmEventName;

    private String mMdmLabel;

    public PreviewItemBean() {
    }

    /**
     * The constructor takes layout before the two mdm values, while the parcel writes layout last.
     * mdmItem becomes the event name and mdmAmount the label.
     */
    public PreviewItemBean(String key, String folder, String image, String title, String message, String button,
                           String layout, String mdmItem, String mdmAmount) {
        mKey = key;
        mFolder = folder;
        mImage = image;
        mTitle = title;
        mMessage = message;
        mButton = button;
        mLayout = layout;
        mMdmEventName = mdmItem;
        mMdmLabel = mdmAmount;
    }

    private PreviewItemBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes: key, folder, image, title, message,
        // button, event name, label, layout. Reordering either side shifts every later field.
        mKey = in.readString();
        mFolder = in.readString();
        mImage = in.readString();
        mTitle = in.readString();
        mMessage = in.readString();
        mButton = in.readString();
        mMdmEventName = in.readString();
        mMdmLabel = in.readString();
        mLayout = in.readString();
    }

    public static PreviewItemBean createBmj() {
        PreviewItemBean previewItemBean = new PreviewItemBean("aod_bmj", "aod/aod_layout_0090017.xml", "op_bmj_intro",
                "aod_clock_0090017", "aod_bitmoji_domestic_introduce_content", "op_aod_parsons_info_button",
                "op_bmj_clock_info_detail", "bitmoji", "bitmoji_amount");
        return previewItemBean;
    }

    public static PreviewItemBean createEnvironmental() {
        // The message resource depends on AodSettingsUtils.isFlavorOneEnabled at the moment of
        // this call.
        PreviewItemBean previewItemBean = new PreviewItemBean("aod_environmental",
                "aod/aod_layout_environmental_earth.xml",
                "aod_environment_lottie", "aod_environmental_title", AodSettingsUtils.isFlavorOneEnabled()
                ? "aod_environmental_describe_flavor_one" : "aod_environmental_describe",
                "op_aod_parsons_info_button", "op_environment_clock_info_detail", "environmental",
                "environmental_amount");
        return previewItemBean;
    }

    public static PreviewItemBean createInsight() {
        PreviewItemBean previewItemBean = new PreviewItemBean("aod_insight", "aod/aod_layout_0090011.xml",
                "op_parsons_info_image", "aod_clock_0090011", "op_aod_parsons_info_message",
                "op_aod_parsons_info_button", "op_custom_clock_info_detail", "insight", "insight_amount");
        return previewItemBean;
    }

    public static PreviewItemBean createFlavorOneEdgeClock() {
        PreviewItemBean previewItemBean = new PreviewItemBean("aod_edgeclock", "aod/aod_edgeclocklayout_0090005.xml", "aod_clock_flavoroneow_edge_1", "aod_style_flavorone_clock",
                "aod_edgeclock_describe", "op_aod_parsons_info_button","op_edge_clock_info_detail", "edgeclock", "edgeclock_amount");
        return previewItemBean;
    }

    public static PreviewItemBean createHomeland() {
        PreviewItemBean previewItemBean = new PreviewItemBean("aod_homeland", "aod/aod_layout_homeland_polar_bear.xml",
                "homeland_lottie", "aod_homeland_title", "aod_homeland_detail",
                "op_aod_parsons_info_button", "op_homeland_clock_info_detail","homeland", "homeland_amount");
        return previewItemBean;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public String getButton() {
        return mButton;
    }

    public String getFolder() {
        return mFolder;
    }

    public String getImage() {
        return mImage;
    }

    public String getKey() {
        return mKey;
    }

    public String getLayout() {
        return mLayout;
    }

    /**
     * No setter exists; this is filled only by the full constructor or by unparceling.
     */
    public String getMdmEventName() {
        return mMdmEventName;
    }

    public String getMdmLabel() {
        return mMdmLabel;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setButton(String buttom) {
        mButton = buttom;
    }

    public void setFolder(String folder) {
        mFolder = folder;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public void setLayout(String layout) {
        mLayout = layout;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mFolder);
        dest.writeString(mImage);
        dest.writeString(mTitle);
        dest.writeString(mMessage);
        dest.writeString(mButton);
        dest.writeString(mMdmEventName);
        dest.writeString(mMdmLabel);
        dest.writeString(mLayout);
    }
}
