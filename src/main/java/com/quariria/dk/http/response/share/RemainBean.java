/*
 * Holds two counts, remain and total, both 0 until set. Nothing here keeps remain at or below
 * total, or keeps either one non-negative.
 */
package com.quariria.dk.http.response.share;

import java.io.Serializable;

public class RemainBean implements Serializable {
    private int remain;
    private int total;

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
