package com.jaltavel.baselibrary.bean;

/**
 * Request body of the IM question call (requestQuestion): a the user, b the one who asked, c the
 * question's kind, d the question, e the answer chosen, f the question's type.
 */
public class TLDCImQuestionRequest {
    private final long a;
    private final long b;
    private final int c;
    private final String d;
    private final String e;
    private final String f;

    public TLDCImQuestionRequest(long a, long b, int c, String d, String e, String f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
