/*
 * Integer ids that a binding's setVariable compares against to route a named layout variable to
 * its setter, as ActivityFemanVerifyStep3Binding does with selected and
 * ActivityFemanVerifyStepFourBinding with canClick.
 */
package com.garvinix.imsearch;

/** The variable ids of the binding layouts, as the data-binding compiler numbers them. */
public class BR {
  /**
   * Id 0 is the one that the BaseRecyclerViewAdapterHelper mapper's convertBrIdToString turns into
   * "_all".
   */
  public static final int _all = 0;
  public static final int actorUser = 1;
  public static final int agreed = 2;
  public static final int album = 3;
  public static final int avgScore = 4;
  public static final int banner = 5;
  public static final int canClick = 6;
  public static final int checked = 7;
  public static final int conversation = 8;
  public static final int followed = 9;
  public static final int gender = 10;
  public static final int handler = 11;
  public static final int model = 12;
  public static final int moment = 13;
  public static final int recharge = 14;
  public static final int sayHiUser = 15;
  public static final int selected = 16;
  public static final int user = 17;
  public static final int viewModel = 18;
}
