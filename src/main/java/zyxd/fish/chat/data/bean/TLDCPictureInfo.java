package zyxd.fish.chat.data.bean;

/** The picture of an exchange-picture message (its custom data's "pictureInfo"): pic_path its file. */
public class TLDCPictureInfo {
    public String pic_path;
}
