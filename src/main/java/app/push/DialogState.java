/*
 * Static flags recording whether the home, dynamic or comment dialog is showing.
 */
package app.push;

/**
 * 弹窗显示状态
 */
public class DialogState {
    //首页弹窗显示状态
    public static boolean homeDialogShowing = false;
    //动态弹窗显示状态
    public static boolean dynamicDialogShowing = false;
    public static boolean commentDialogShowing = false;
}
