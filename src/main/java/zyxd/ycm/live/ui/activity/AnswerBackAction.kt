package zyxd.ycm.live.ui.activity

import app.media.AppConfig2

// 定义lambda回调
internal val backAction: () -> Unit = {
    AppConfig2.screenLocked = false
}
