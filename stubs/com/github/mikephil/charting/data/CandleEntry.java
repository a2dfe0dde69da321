/* Stand-in for MPAndroidChart 2.x's CandleEntry, which no registry here serves: an open and a close. */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float open;

    /** The close is the entry's value. */
    public CandleEntry(int xIndex, float open, float close) {
        super(close, xIndex);
        this.open = open;
    }

    public float getOpen() {
        return open;
    }

    public float getClose() {
        return getVal();
    }
}
