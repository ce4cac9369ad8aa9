/*
 * Callback that reports an action string raised on one item's view.
 */
package cn.valnetia.smart.cert.manager.adapter.listener;

import android.view.View;

public interface OnItemActionListener<T> {
    
    void onItemAction(View view, T t, String action);
}
