package com.jaltavel.baselibrary.base

/** Base of the mvp models that extend it (CallModel); they hold no shared state. */
open class BaseModel
