// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// what an offline push would show. No push service exists here, so the hub only carries it.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    String title;
    String desc;
    private byte[] ext;
    private String oppoChannelID;
    private String androidSound;
    private String iosSound;
    private String huaweiCategory;
    private String vivoCategory;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        this.oppoChannelID = channelID;
    }

    public void setAndroidSound(String sound) {
        this.androidSound = sound;
    }

    public void setIOSSound(String sound) {
        this.iosSound = sound;
    }

    public void setAndroidHuaWeiCategory(String category) {
        this.huaweiCategory = category;
    }

    public void setAndroidVIVOCategory(String category) {
        this.vivoCategory = category;
    }
}
