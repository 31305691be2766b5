/*
 * Single-method callback that hands over a list of selected permission strings.
 */
package com.quariria.dk.listener;

import java.util.ArrayList;

public interface SelectPermissionListener {

  void onSelect(ArrayList<String> select);
}
