/*
 * Single-method callback reporting the position of a clicked item.
 */
package com.quariria.dk.listener;

public interface ItemClickListener {
    void onClick(int position);
}
