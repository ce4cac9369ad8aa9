/*
 * Picks the view model class from the type arguments of a class's direct superclass and gets it
 * from the owner's ViewModelProvider. NewInstanceFactory needs a public no-argument constructor.
 * Only the name suffix is checked, so the first argument ending in "Model" wins. For MyActivity
 * extends MvvmActivity<LoginModel, ActivityLoginBinding>, LoginModel matches and the binding is
 * skipped. A failure is rethrown with the class name, and null is returned when nothing matches.
 */
package cn.valnetia.lib.ature.view.mvvm;

import android.os.Build;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewModelCreator {

    /**
     * Obtains the first generic argument of the class's superclass whose name ends with "Model" from the owner's store.
     */
    public static <VMODEL extends MvvmModel> VMODEL bindViewModel(ViewModelStoreOwner owner, Class clazz) {
        Class actualTypeArgument = null;
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            try {
                for (Type typeArgument : typeArguments) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (!typeArgument.getTypeName().endsWith("Model")) {
                            continue;
                        }
                    } else {
                        if (!typeArgument.toString().endsWith("Model")) {
                            continue;
                        }
                    }
                    actualTypeArgument = (Class) typeArgument;
                    // A new provider per call is fine because instances live in the owner's store,
                    // not in the provider.
                    return (VMODEL) new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory()).get(actualTypeArgument);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create view model for " + clazz.getName(), e);
            }
        }
        return null;
    }

}
