package com.jaltavel.baselibrary.bean;

/** A game of the "more" functions (a Custom_GIF message's "moreFunctionData"): funcType 1 dice, 2 finger-guessing; points its result. */
public class TLDCMoreFunctionData {
    public int funcType;
    public int points;
}
