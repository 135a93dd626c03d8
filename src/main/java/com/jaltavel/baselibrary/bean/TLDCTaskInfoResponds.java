package com.jaltavel.baselibrary.bean;

/**
 * Claimed task reward.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCTaskInfoResponds {
    private Reward b;

    public Reward getB() {
        return b;
    }

    @Override
    public String toString() {
        return "TLDCTaskInfoResponds"
                + "{b=" + b
                + "}";
    }

    /**
     * Reward: b unit text, c amount.
     */
    public static class Reward {
        private String b;
        private int c;

        public String getB() {
            return b;
        }

        public int getC() {
            return c;
        }

        @Override
        public String toString() {
            return "Reward"
                    + "{b=" + b
                    + ", c=" + c
                    + "}";
        }
    }
}
