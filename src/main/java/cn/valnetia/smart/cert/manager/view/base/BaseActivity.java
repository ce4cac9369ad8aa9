/*
 * Shared base for the app's MVP screens. It keeps one confirm popup and one loading popup per
 * activity, building each on first use and afterwards only refreshing its text. It applies the
 * same immersion-bar setup at creation and whenever the status-bar text shade changes. showConfirm
 * relies on showConfirmPopup leaving confirmPopup non-null, while onDissAlertDialog clears that
 * reference so the next request builds a new popup. The tip methods queue hideLoad on the UI
 * thread before delegating to the superclass.
 */
package cn.valnetia.smart.cert.manager.view.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.custom.xpopup.d.a_2;
import cn.valnetia.custom.xpopup.d.c_2;
import cn.valnetia.custom.xpopup.impl.ConfirmPopupView;
import cn.valnetia.custom.xpopup.impl.LoadingPopupView;
import cn.valnetia.custom.xpopup.util.e_2;
import cn.valnetia.lib.base.immersionbar.ImmersionBar;
import cn.valnetia.lib.base.utils.ToastUtil;
import cn.valnetia.lib.base.view.mvp.BaseMvpActivity;
import cn.valnetia.smart.cert.manager.presenter.base.BasePresenter;

public abstract class BaseActivity<Presenter extends BasePresenter, VB extends ViewBinding> extends BaseMvpActivity<Presenter, VB> {
   protected ConfirmPopupView confirmPopup;
   protected LoadingPopupView loadingPopup;
   /**
    * Builds the popup only when none is held; its width is e_2.b(this) times 0.72 truncated to
    * int, so 1080 gives 777.
    */
   protected void showConfirmPopup(CharSequence text, CharSequence msg,c_2 onConfirmListener, a_2 onCancelListener, boolean showCancel){
      if(confirmPopup==null) {
         cn.valnetia.custom.xpopup.a_2.a_3 b = new cn.valnetia.custom.xpopup.a_2.a_3(this);
         b.c(Boolean.valueOf(false));
         b.d(Boolean.valueOf(false));
         b.d(true);
         b.b(false);
         b.a((int) (e_2.b(this) * 0.72f));

         confirmPopup = b
                 .a(text, msg,
                         "取消", "确定",
                         onConfirmListener, onCancelListener, showCancel, 2131427347);
      }else{
         // Reuse path: the cancel flag, texts and both listeners of the held popup are
         // overwritten, so only the latest caller's listeners fire.
         confirmPopup.s2 = showCancel;
         confirmPopup.a(text,msg,"");
         confirmPopup.a(onConfirmListener,onCancelListener);
      }
   }
   public void showConfirm(CharSequence text, CharSequence msg,c_2 onConfirmListener, a_2 onCancelListener, boolean showCancel){
      showConfirmPopup(text,msg,onConfirmListener,onCancelListener,showCancel);
      // Both branches of showConfirmPopup leave confirmPopup set, so this call never sees null.
      confirmPopup.x();
   }
   @Override
   public void hideLoad(){
      super.hideLoad();
   }
   @Override
   protected boolean onCloseLoading() {
      // Returns true only when a loading popup is held and its s() check passes; every other case,
      // including no popup, returns false.
      if(loadingPopup!=null){
         if(loadingPopup.s()){
            loadingPopup.g();
            return true;
         }else{
            loadingPopup.f();
         }
      }
      return false;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ToastUtil.setGravity(0,200);
      ImmersionBar.with(this)
              .transparentStatusBar()  //透明状态栏，不写默认透明色
              .navigationBarColor(2131034167)
              .statusBarDarkFont(true, 0.2f)
              .autoNavigationBarDarkModeEnable(true)
              .keyboardEnable(false)
              .init();
   }

   @Override
   protected boolean onDissAlertDialog() {
      if (confirmPopup!=null && confirmPopup.s()) {
         confirmPopup.g();
         // Dropping the reference makes the next showConfirmPopup build a fresh popup; when s() is
         // false the old popup is kept for reuse.
         confirmPopup = null;
      }
      return false;
   }

   @Override
   protected synchronized void onHideLoading() {
      if (loadingPopup != null) {
         loadingPopup.g();
      }
   }

   @Override
   protected void onShowLoading(String message) {
      // The status-bar shade is read only here at first build, so a later setStatusBarTextDark
      // call does not reach an existing loading popup; later calls just retitle it.
      if (loadingPopup == null) {
         cn.valnetia.custom.xpopup.a_2.a_3 b = new cn.valnetia.custom.xpopup.a_2.a_3(this);
         b.c(Boolean.valueOf(true));
         b.d(Boolean.valueOf(false));
         b.c(getIsStatusBarTextDark());
         b.b(true);
         b.e(false);
         b.d(true);
         loadingPopup = b.a(message, 2131427356);

      }
      loadingPopup.setTitle(message);
      loadingPopup.x();

   }

   @Override
   public void setStatusBarTextDark(boolean isStatusBarTextDark) {
      super.setStatusBarTextDark(isStatusBarTextDark);
      ImmersionBar.with(this)
              .transparentStatusBar()  //透明状态栏，不写默认透明色
              .navigationBarColor(2131034167)
              .statusBarDarkFont(isStatusBarTextDark, 0.2f)
              .autoNavigationBarDarkModeEnable(true)
              .keyboardEnable(false)
              .init();
   }

   @Override
   public void showTip(int state, @Nullable Object... msgs) {
      // runOnUiThread runs hideLoad at once on the UI thread and otherwise posts it, so from a
      // background thread the tip may be requested before loading is hidden.
      runOnUiThread(this::hideLoad);
      super.showTip(state, msgs);
   }

   @Override
   public void showTipWith(Runnable runnable,int state, @Nullable Object... msgs) {
      runOnUiThread(this::hideLoad);
      super.showTipWith(runnable,state, msgs);
   }


   @Override
   public float getSizeInDp() {
      return 375f;
   }

   @Override
   public boolean isBaseOnWidth() {
      return true;
   }
}
