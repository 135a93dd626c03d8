package com.jaltavel.baselibrary.bean;

/** An IM push (LevCharmLevUpgrade): a level or charm upgrade; the push handler posts it as it comes. */
public class TLDCLevCharmLevUpgrade {
}
