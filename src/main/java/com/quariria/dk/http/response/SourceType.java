/*
 * Two source kinds with int codes: DK is 0 and SKB is 1.
 */
package com.quariria.dk.http.response;

public enum SourceType {
    DK(0),// Quariria
    SKB(1);// 第三方

    public int getSource() {
        return source;
    }

    public int source;

    SourceType(int value) {
        source = value;
    }

}
