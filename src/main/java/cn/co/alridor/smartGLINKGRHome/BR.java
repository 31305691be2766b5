package cn.co.alridor.smartGLINKGRHome;

/**
 * Ids of the data-binding variables and bindable properties of the app's layouts, in the order
 * of their names (0, _all, stands for every property). The app's DataBinderMapperImpl names them
 * by the same numbers, and the binding classes and Observable beans use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int appModel = 2;

  public static final int applyBean = 3;

  public static final int connectAction = 4;

  public static final int connectDesc = 5;

  public static final int connectStatus = 6;

  public static final int enableStatus = 7;

  public static final int friendBean = 8;

  public static final int image = 9;

  public static final int isRead = 10;

  public static final int keyStatus = 11;

  public static final int location = 12;

  public static final int menuContent = 13;

  public static final int noticeContent = 14;

  public static final int noticeDate = 15;

  public static final int noticeId = 16;

  public static final int noticeType = 17;

  public static final int noticemsg = 18;

  public static final int noticetype = 19;

  public static final int onClickListener = 20;

  public static final int showClear = 21;

  public static final int showEmpty = 22;

  public static final int showOta = 23;

  public static final int text = 24;

  public static final int typeCode = 25;

  public static final int typeImg = 26;

  public static final int typeTitle = 27;

  public static final int userPhone = 28;

  public static final int vehicle = 29;

  public static final int vehicleBean = 30;

  public static final int vehicleItem = 31;

  public static final int vehicleStatusBean = 32;

  public static final int viewModel = 33;
}
