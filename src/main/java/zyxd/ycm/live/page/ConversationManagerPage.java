package zyxd.ycm.live.page;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Manages the conversations (opened from the conversation menu); no part of the code gives its
 * content.
 */
public class ConversationManagerPage extends MyBaseActivity2 {
}
