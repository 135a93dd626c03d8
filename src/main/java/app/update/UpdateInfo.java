/*
 * Holds the settings for an app update dialog and download: version, download url, md5, file name
 * and path, changelog, message, and resource ids for texts, colors, layout and background.
 * Instances come from UpdateInfoBuilder, whose constructor fills resource defaults, or are rebuilt
 * from a Parcel. writeToParcel and the Parcel constructor must list the fields in the same order,
 * because a Parcel is read back by position.
 */
package app.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaltavel.baselibrary.utils.Utils;
import com.jaltavel.leliao.library.R;

public class UpdateInfo implements Parcelable {

    private String message;
    private int titleRes;// 标题
    private int contentRes;// 内容标签
    private int textRes;// 按钮文字
    private int laterRes;// 稍候更新
    private int colorRes;// 文字颜色
    private int buttonColorRes;// 按钮颜色
    private int dialogColorRes;// 界面配色

    private boolean cancelable;// 弹框能否被取消

    public int getUpdateType() {
        return updateType;
    }

    /**
     * The builder's default is 0.
     */
    private int updateType; // 更新类型
    private String version;
    private String url;
    private String md5;

    private String apkName;
    private String downloadPath;
    private String changelog;
    private int bgRes;

    public int getLayoutRes() {
        return layoutRes;
    }

    private int layoutRes;

    /**
     * Writes strings and ints in a fixed order that the Parcel constructor reads back one for one.
     * Adding or moving a field needs the same change there, or every later value shifts.
     * cancelable is written as one byte: 1 for true, 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.version);
        dest.writeInt(this.updateType);
        dest.writeString(this.md5);
        dest.writeString(this.apkName);
        dest.writeString(this.downloadPath);
        dest.writeString(this.changelog);
        dest.writeString(this.message);
        dest.writeInt(this.titleRes);
        dest.writeInt(this.contentRes);
        dest.writeInt(this.textRes);
        dest.writeInt(this.laterRes);
        dest.writeInt(this.colorRes);
        dest.writeInt(this.buttonColorRes);
        dest.writeInt(this.dialogColorRes);
        dest.writeByte(this.cancelable ? (byte) 1 : (byte) 0);
        dest.writeInt(layoutRes);
        dest.writeInt(bgRes);
    }


    /**
     * Copies every builder field, so later changes to the builder do not alter an UpdateInfo
     * already built.
     */
    private UpdateInfo(UpdateInfoBuilder builder) {
        this.url = builder.url;
        this.version = builder.version;
        this.updateType = builder.updateType;
        this.md5 = builder.md5;
        this.apkName = builder.apkName;
        this.downloadPath = builder.downloadPath;
        this.changelog = builder.changelog;
        this.message = builder.message;
        this.titleRes = builder.titleRes;
        this.contentRes = builder.contentRes;
        this.textRes = builder.textRes;
        this.laterRes = builder.laterRes;
        this.colorRes = builder.colorRes;
        this.buttonColorRes = builder.buttonColorRes;
        this.dialogColorRes = builder.dialogColorRes;
        this.cancelable = builder.cancelable;
        this.layoutRes = builder.layoutRes;
        this.bgRes = builder.bgRes;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; any nonzero byte counts as cancelable.
     */
    protected UpdateInfo(Parcel in) {
        this.url = in.readString();
        this.version = in.readString();
        this.updateType = in.readInt();
        this.md5 = in.readString();
        this.apkName = in.readString();
        this.downloadPath = in.readString();
        this.changelog = in.readString();
        this.message = in.readString();
        this.titleRes = in.readInt();
        this.contentRes = in.readInt();
        this.textRes = in.readInt();
        this.laterRes = in.readInt();
        this.colorRes = in.readInt();
        this.buttonColorRes = in.readInt();
        this.dialogColorRes = in.readInt();
        this.cancelable = in.readByte() != 0;
        this.layoutRes = in.readInt();
        this.bgRes = in.readInt();
    }

    /**
     * Lets Android recreate UpdateInfo objects, and arrays of them, from a Parcel.
     */
    public static final Creator<UpdateInfo> CREATOR = new Creator<UpdateInfo>() {
        @Override
        public UpdateInfo createFromParcel(Parcel source) {
            return new UpdateInfo(source);
        }

        @Override
        public UpdateInfo[] newArray(int size) {
            return new UpdateInfo[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getMd5() {
        return md5;
    }

    public int getBgRes() {
        return bgRes;
    }

    /**
     * Collects values through chainable setters that return the builder itself. build() can be
     * called any number of times, each call making a new UpdateInfo.
     */
    public static class UpdateInfoBuilder {
        private String message;
        private int titleRes; // 标题
        private int contentRes; // 内容标签
        private int textRes; // 按钮文字
        private int laterRes; // 稍候更新
        private int colorRes; // 文字颜色
        private int buttonColorRes; // 按钮颜色
        private int dialogColorRes; // 界面配色

        /**
         * The dialog is cancelable unless setCancelable(false) is called.
         */
        private boolean cancelable = true;// 弹框能否被取消

        private String changelog;
        private int updateType = 0; // 更新类型
        private String version;
        private String url;
        private String md5;
        private String apkName;
        /**
         * Starting download path, copied into every UpdateInfo built.
         */
        private String downloadPath = "/download/";
        private int layoutRes;
        private int bgRes;

        /**
         * Fills defaults from library resources: update title, content label, button text, later
         * text, and blue for the text color. The button color copies the text color and the dialog
         * color copies the button color, so all three start as R.color.color_blue. Layout and
         * background come from Utils at construction; setLayoutRes or setBgRes replaces them.
         */
        public UpdateInfoBuilder() {
            this.titleRes = R.string.update_title;
            this.contentRes = R.string.update_content_lb;
            this.textRes = R.string.update_text;
            this.laterRes = R.string.update_later;
            this.colorRes = R.color.color_blue;
            this.buttonColorRes = this.colorRes;
            this.dialogColorRes = this.buttonColorRes;
            this.message = "";
            layoutRes = Utils.getUpdateLayout();
            bgRes = Utils.getUpdateBgRes();
        }

        public UpdateInfo build() {
            return new UpdateInfo(this);
        }

        public UpdateInfoBuilder setUpdateType(int updateType) {
            this.updateType = updateType;
            return this;
        }

        public UpdateInfoBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public UpdateInfoBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public UpdateInfoBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public UpdateInfoBuilder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public UpdateInfoBuilder setBgRes(int res) {
            this.bgRes = res;
            return this;
        }

        public UpdateInfoBuilder setLayoutRes(int res) {
            this.layoutRes = res;
            return this;
        }
    }

    public int getTextRes() {
        return textRes;
    }
}
