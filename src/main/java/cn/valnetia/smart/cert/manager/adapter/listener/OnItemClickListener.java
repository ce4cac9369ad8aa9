/*
 * Callback that reports a click on a view bound to one item.
 */
package cn.valnetia.smart.cert.manager.adapter.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    
    void onItemClick(View view, T t);
}
