package zyxd.ycm.live.ui.story;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Editor of a love story (extras key_user_id, key_story_id, key_type).
 */
public class StoryLoveEditActivity extends MyBaseActivity2 {
}
