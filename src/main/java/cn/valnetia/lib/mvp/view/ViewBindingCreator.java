/*
 * Creates a view binding by reflection from the generic type arguments of a class's direct
 * superclass. The first argument whose type name ends in "Binding" is taken as the binding class,
 * and its static inflate(LayoutInflater) method is invoked. Any exception is printed, and the
 * method then returns null.
 */
package cn.valnetia.lib.mvp.view;

import android.os.Build;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewBindingCreator {

    /**
     * Only the direct superclass is inspected. For Home extends BaseActivity<HomePresenter,
     * ActivityHomeBinding>, the arguments are HomePresenter and then ActivityHomeBinding, and the
     * second one matches. A class two levels below that has a non-parameterized superclass and
     * gets null.
     */
    public static <VB extends ViewBinding> VB createViewBinding(@NonNull Class clazz, @NonNull LayoutInflater inflater) {
        Type superclass = clazz.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            try {
                Class<?> targetClass;
                Type[] arguments = ((ParameterizedType) superclass).getActualTypeArguments();
                for (Type argument : arguments) {
                    // From API 28 the type name is compared; below that, the toString form is
                    // compared. For a class, both end with its simple name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (argument.getTypeName().endsWith("Binding")) {
                            targetClass = (Class<?>) argument;
                            Method inflate = targetClass.getMethod("inflate", LayoutInflater.class);
                            // inflate is static, so the target object passed to invoke is null.
                            return (VB) inflate.invoke(null, inflater);
                        }
                    } else {
                        if (argument.toString().endsWith("Binding")) {
                            targetClass = (Class<?>) argument;
                            Method inflate = targetClass.getMethod("inflate", LayoutInflater.class);
                            return (VB) inflate.invoke(null, inflater);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
