/*
 * Holds one eagerly built instance returned by getInstance and keeps no state.
 */
package com.quariria.dk.activity.base;

public class QuaririaDKApplication {

  public static QuaririaDKApplication instance =new QuaririaDKApplication();
  private QuaririaDKApplication(){}

  public static QuaririaDKApplication getInstance() {
    return instance;
  }

}
