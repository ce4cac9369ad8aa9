/*
 * Generic holder that keeps a view binding and its root view's context, which adapters in this
 * package read directly to reach child views and resources.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class ViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
    T binding;

    Context context;

    ViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
    }

    public T getBinding() {
        return binding;
    }
}
