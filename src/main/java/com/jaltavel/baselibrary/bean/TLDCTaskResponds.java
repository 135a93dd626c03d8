package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Task center: b sign-in info, c daily tasks, e newcomer tasks, m intimacy tasks, h VIP,
 * i SVIP, n order of the page sections ("b", "c", "e", "m"), d newcomer gift pack, j come-back gift
 * offered, k/l its two texts.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCTaskResponds {
    private TLDCSignInfo b;
    private TaskSection c;
    private TLDCVideoGiftPackInfo d;
    private TaskSection e;
    private boolean h;
    private boolean i;
    private boolean j;
    private String k;
    private String l;
    private TaskSection m;
    private List<String> n;

    public TLDCSignInfo getB() {
        return b;
    }

    public TaskSection getC() {
        return c;
    }

    public TLDCVideoGiftPackInfo getD() {
        return d;
    }

    public boolean getJ() {
        return j;
    }

    public String getK() {
        return k;
    }

    public String getL() {
        return l;
    }

    public TaskSection getE() {
        return e;
    }

    public boolean getH() {
        return h;
    }

    public boolean getI() {
        return i;
    }

    public TaskSection getM() {
        return m;
    }

    public List<String> getN() {
        return n;
    }

    @Override
    public String toString() {
        return "TLDCTaskResponds"
                + "{b=" + b
                + ", c=" + c
                + ", e=" + e
                + ", h=" + h
                + ", i=" + i
                + ", m=" + m
                + ", n=" + n
                + "}";
    }

    /**
     * One section of tasks; b holds the tasks.
     */
    public static class TaskSection {
        private List<TLDCTaskInfo> b;

        public List<TLDCTaskInfo> getB() {
            return b;
        }

        @Override
        public String toString() {
            return "TaskSection"
                    + "{b=" + b
                    + "}";
        }
    }
}
