/*
 * Wraps a single integer count, which is 0 until set.
 */
package com.quariria.dk.http.response.friends;

import java.io.Serializable;

public class ApplyCountBean implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
