/*
 * Single-method callback that receives a boolean when a dialog is clicked.
 */
package com.quariria.dk.listener;

public interface DialogListener {
    void onClick(boolean m);
}
