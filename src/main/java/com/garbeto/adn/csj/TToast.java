/*
 * Shows text as a toast, or writes a log line when no toast is available.
 */
package com.garbeto.adn.csj;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.SoftReference;

public final class TToast {
  private static SoftReference<Toast> sToast;

  /**
   * 弹出Toast消息
   *
   * @param msg 消息内容
   */
  public static void show(Context context, String msg) {
    show(context, msg, Toast.LENGTH_SHORT);
  }

  /**
   * 弹出Toast消息
   *
   * @param msg 消息内容
   */
  public static void show(Context context, String msg, int duration) {
    Toast toast = getToast(context);
    if (toast != null) {
      toast.setDuration(duration);
      toast.setText(String.valueOf(msg));
      toast.show();
    } else {
      Log.i("TToast", "toast msg: " + msg);
    }
  }

  @SuppressLint("ShowToast")
  private static Toast getToast(Context context) {
    if (context == null) {
      return sToast != null ? sToast.get() : null;
    }

    sToast = new SoftReference<Toast>(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT));

    return sToast.get();
  }

  /**
   * Dropping the reference makes a later null-context call log instead of showing.
   */
  public static void reset() {
    sToast = null;
  }

}
