/*
 * Holds one feed post, filled from server JSON by Gson or through the all-field constructor, and
 * carries it between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * form a pair that must stay in step: CREATOR hands an incoming Parcel to the protected
 * constructor, which reads every field back in exactly the order writeToParcel wrote them. The
 * getters expose most fields, and the three setters change h, j and n on an existing instance in
 * place.
 */
package com.jaltavel.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One post: a post id, b post type (3 = video), c text, d picture URLs, e address (the day,
 * yyyy-MM-dd, in a user's list), g video URLs, h like count, i province (read count in a user's list), j comment count, k user name, l user icon, n liked by me, o time,
 * p user id, x age, y online, a3 topics, a5 video cover, a6 photo cover, local1 user sex.
 * Server response data, parsed from JSON by Gson; handed to the detail page as a Parcelable.
 */
public class TLDCPersonaDynamicRespond implements Parcelable {
    /**
     * The post id; getDynamicId and getA both return this same value.
     */
    private String a;
    private int b;
    private String c;
    private List<String> d;
    private String e;
    private int f;
    private List<String> g;
    private String h;
    private String i;
    private int j;
    private String k;
    private String l;
    private String m;
    private boolean n;
    private String o;
    private long p;
    private boolean q;
    private boolean r;
    private boolean s;
    private boolean t;
    private boolean u;
    private boolean v;
    private String w;
    private int x;
    private boolean y;
    private String z;
    private int a0;
    private int a1;
    private String a2;
    /**
     * Topic entries; this is the only field written with writeList, so the Parcel constructor
     * needs TLDCTopicSquareData's class loader to rebuild its items.
     */
    private List<TLDCTopicSquareData> a3;
    private int a4;
    private String a5;
    private String a6;
    private int local1;
    private int local2;

    /**
     * Takes all 35 fields in declaration order and stores the list arguments d, g and a3 by
     * reference, so later changes to those lists made by the caller show up in this post.
     */
    public TLDCPersonaDynamicRespond(String a, int b, String c, List<String> d, String e, int f, List<String> g, String h, String i, int j, String k, String l, String m, boolean n, String o, long p, boolean q, boolean r, boolean s, boolean t, boolean u, boolean v, String w, int x, boolean y, String z, int a0, int a1, String a2, List<TLDCTopicSquareData> a3, int a4, String a5, String a6, int local1, int local2) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.a0 = a0;
        this.a1 = a1;
        this.a2 = a2;
        this.a3 = a3;
        this.a4 = a4;
        this.a5 = a5;
        this.a6 = a6;
        this.local1 = local1;
        this.local2 = local2;
    }

    /**
     * Reads in the same sequence writeToParcel writes; adding, removing or reordering a field on
     * only one side shifts every later value into the wrong field. For example, a missing readInt
     * for b would put c's string data into b.
     */
    protected TLDCPersonaDynamicRespond(Parcel in) {
        a = in.readString();
        b = in.readInt();
        c = in.readString();
        // A null list written by writeStringList comes back as null here, not as an empty list.
        d = in.createStringArrayList();
        e = in.readString();
        f = in.readInt();
        g = in.createStringArrayList();
        h = in.readString();
        i = in.readString();
        j = in.readInt();
        k = in.readString();
        l = in.readString();
        m = in.readString();
        // Booleans travel as ints, so any nonzero value reads back as true, matching the 1 or 0
        // written for them.
        n = in.readInt() != 0;
        o = in.readString();
        p = in.readLong();
        q = in.readInt() != 0;
        r = in.readInt() != 0;
        s = in.readInt() != 0;
        t = in.readInt() != 0;
        u = in.readInt() != 0;
        v = in.readInt() != 0;
        w = in.readString();
        x = in.readInt();
        y = in.readInt() != 0;
        z = in.readString();
        a0 = in.readInt();
        a1 = in.readInt();
        a2 = in.readString();
        // A fresh list is created before readList fills it, so a3 is never null after unparceling,
        // even when the sender's a3 was null.
        a3 = new ArrayList<>();
        in.readList(a3, TLDCTopicSquareData.class.getClassLoader());
        a4 = in.readInt();
        a5 = in.readString();
        a6 = in.readString();
        local1 = in.readInt();
        local2 = in.readInt();
    }

    /**
     * The write order here is the wire format the Parcel constructor relies on; keep both methods
     * aligned field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeInt(b);
        dest.writeString(c);
        dest.writeStringList(d);
        dest.writeString(e);
        dest.writeInt(f);
        dest.writeStringList(g);
        dest.writeString(h);
        dest.writeString(i);
        dest.writeInt(j);
        dest.writeString(k);
        dest.writeString(l);
        dest.writeString(m);
        // Writes true as 1 and false as 0; the reader turns any nonzero int back into true.
        dest.writeInt(n ? 1 : 0);
        dest.writeString(o);
        dest.writeLong(p);
        dest.writeInt(q ? 1 : 0);
        dest.writeInt(r ? 1 : 0);
        dest.writeInt(s ? 1 : 0);
        dest.writeInt(t ? 1 : 0);
        dest.writeInt(u ? 1 : 0);
        dest.writeInt(v ? 1 : 0);
        dest.writeString(w);
        dest.writeInt(x);
        dest.writeInt(y ? 1 : 0);
        dest.writeString(z);
        dest.writeInt(a0);
        dest.writeInt(a1);
        dest.writeString(a2);
        dest.writeList(a3);
        dest.writeInt(a4);
        dest.writeString(a5);
        dest.writeString(a6);
        dest.writeInt(local1);
        dest.writeInt(local2);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel hands the
     * Parcel to the protected constructor.
     */
    public static final Creator<TLDCPersonaDynamicRespond> CREATOR = new Creator<TLDCPersonaDynamicRespond>() {
        @Override
        public TLDCPersonaDynamicRespond createFromParcel(Parcel in) {
            return new TLDCPersonaDynamicRespond(in);
        }

        @Override
        public TLDCPersonaDynamicRespond[] newArray(int size) {
            return new TLDCPersonaDynamicRespond[size];
        }
    };

    /**
     * Returns the same field a as getA.
     */
    public String getDynamicId() {
        return a;
    }

    public String getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public List<String> getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public int getF() {
        return f;
    }

    public List<String> getG() {
        return g;
    }

    public String getH() {
        return h;
    }

    public String getI() {
        return i;
    }

    public int getJ() {
        return j;
    }

    public String getK() {
        return k;
    }

    public String getL() {
        return l;
    }

    public String getM() {
        return m;
    }

    public boolean getN() {
        return n;
    }

    public String getO() {
        return o;
    }

    public long getP() {
        return p;
    }

    public boolean getQ() {
        return q;
    }

    public boolean getR() {
        return r;
    }

    public boolean getS() {
        return s;
    }

    public boolean getT() {
        return t;
    }

    public boolean getU() {
        return u;
    }

    public boolean getV() {
        return v;
    }

    public String getW() {
        return w;
    }

    public int getX() {
        return x;
    }

    public boolean getY() {
        return y;
    }

    public String getZ() {
        return z;
    }

    public int getA1() {
        return a1;
    }

    public String getA5() {
        return a5;
    }

    public int getLocal1() {
        return local1;
    }

    /**
     * Replaces h in place on this instance, with no check or conversion of the value.
     */
    public void setH(String h) {
        this.h = h;
    }

    public void setJ(int j) {
        this.j = j;
    }

    /**
     * Updates n in place; a copy made earlier through a Parcel keeps its old value.
     */
    public void setN(boolean n) {
        this.n = n;
    }

    @Override
    public String toString() {
        // Prints only a, b, k, p, h and j; it leaves out the lists and the other fields.
        return "TLDCPersonaDynamicRespond{a=" + a + ", b=" + b + ", k=" + k + ", p=" + p + ", h=" + h + ", j=" + j + "}";
    }
}
