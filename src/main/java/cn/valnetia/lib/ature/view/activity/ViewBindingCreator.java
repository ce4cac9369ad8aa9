/*
 * Finds the binding class among the generic type arguments of a class's direct superclass and
 * calls its static inflate(LayoutInflater). Only the direct superclass is inspected, so a concrete
 * activity or fragment must itself extend the parameterized base. Returns null when that
 * superclass is not parameterized or no argument name ends with "Binding".
 */
package cn.valnetia.lib.ature.view.activity;

import android.os.Build;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewBindingCreator {

    /**
     * Inflates the first generic argument of the class's superclass whose name ends with "Binding".
     */
    public static <VB extends ViewBinding> VB createViewBinding(Class clazz, LayoutInflater inflater) {
        Class actualTypeArgument = null;
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            try {
                for (Type typeArgument : typeArguments) {
                    // From API 28 getTypeName gives the plain name; below it, toString gives
                    // "class com.x.LoginBinding", which still ends with the suffix.
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (!typeArgument.getTypeName().endsWith("Binding")) {
                            continue;
                        }
                    } else {
                        if (!typeArgument.toString().endsWith("Binding")) {
                            continue;
                        }
                    }
                    // A matching argument that is not a plain Class fails this cast, and the catch
                    // rethrows that failure as a RuntimeException.
                    actualTypeArgument = (Class) typeArgument;
                    // Calls the generated static inflate(LayoutInflater). Any reflection failure
                    // is rethrown as a RuntimeException.
                    return (VB) actualTypeArgument.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // Callers treat null as "no binding" and fall back to getContentView.
        return null;
    }

}
