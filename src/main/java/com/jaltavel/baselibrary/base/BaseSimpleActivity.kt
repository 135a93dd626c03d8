package com.jaltavel.baselibrary.base

import zyxd.ycm.live.base.BaseActivity

/** A BaseActivity page that sets itself up in initViews alone (no data or start step). */
abstract class BaseSimpleActivity : BaseActivity() {
    abstract fun initViews()

    override fun initView() = initViews()

    override fun initData() {}

    override fun start() {}
}
