package zyxd.ycm.live.utils;

/** The two answers of a confirm dialog (DialogHelper.showCloseDialog): confirmed, or cancelled. */
public interface LiveRoomListener {
    void exitLiveRoom();

    void openLiveRed();
}
