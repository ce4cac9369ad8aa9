/*
 * Loads the cosign native library and records success in a static flag that the native wrappers
 * check first. With a Context it goes through LibraryLinker, which also tries the app's native
 * library folder; with null it uses System.loadLibrary alone.
 */
package cn.valnetia.gmcore;

import lib.so.linker.LibraryLinker;

import android.content.Context;

import cn.valnetia.mcm.sdk.McmAppContext;
import cn.valnetia.mcm.sdk.utils.LogUtils;

public class SoLoader {
  private static final String TAG = "unitid-so-load";

  /**
   * Set to true only after a load returns without throwing. A failure leaves it false, so the next
   * call tries again.
   */
  private static boolean isLoaded = false;

  private static final String libName = "cosign";

  public static boolean isIsLoaded() {
    return isLoaded;
  }

  /**
   * 加载native库so
   */
  public static void loadLibrary() {
    syncLoadLibrary(McmAppContext.getInstance());
  }

  public static void syncLoadLibrary(Context context) {
    if (isLoaded) {
      LogUtils.v("unitid_mcm_sdk", "cosign library is loaded");
      return;
    }

    try {
      if (context != null) {
        LibraryLinker.withLogger(new LibraryLinker.Logger(){
          @Override
          public void log(String message) {
            LogUtils.v(TAG, "so load: " + message);
          }
        }).loadLibrary(context, libName);
      } else {
        System.loadLibrary(libName);
      }
      isLoaded = true;
    } catch (Throwable e) {
      LogUtils.e("unitid_mcm_sdk", "SoLibrary#System.loadLibrary("+ libName +") --> " + e);
    }
  }
}
