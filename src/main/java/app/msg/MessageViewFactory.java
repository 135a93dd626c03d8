/*
 * Declares two ways to build an Android View for a chat message bean, each given a context and
 * parent ViewGroup.
 */
package app.msg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import zyxd.fish.chat.data.bean.TLCFMsgBean;

/**
 * 消息布局接口类
 */
public interface MessageViewFactory {

    View createMessageView(Context context, ViewGroup parent, TLCFMsgBean tlcfMsgBean);

    View createMessageItemView(Context context, ViewGroup parent, TLCFMsgBean tlcfMsgBean);

}
