/*
 * Instantiates the presenter named by a type argument of a class's direct superclass by passing
 * the activity to its public Activity constructor. Unlike the binding and view model creators,
 * failures are printed and turned into a null return instead of an exception. For MyActivity
 * extends MvpActivity<LoginPresenter, ActivityLoginBinding>, LoginPresenter is matched and the
 * binding is skipped.
 */
package cn.valnetia.lib.ature.view.mvp;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class PresenterCreator {

    /**
     * Instantiates the first generic argument of the class's superclass whose name ends with "Presenter".
     */
    public static <Presenter extends MvpPresenter> Presenter createPresenter(Activity activity, Class clazz) {
        Class actualTypeArgument = null;
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            try {
                for (Type typeArgument : typeArguments) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (!typeArgument.getTypeName().endsWith("Presenter")) {
                            continue;
                        }
                    } else {
                        if (!typeArgument.toString().endsWith("Presenter")) {
                            continue;
                        }
                    }
                    actualTypeArgument = (Class) typeArgument;
                    // getConstructor finds only public constructors whose parameter type is
                    // exactly Activity.
                    return (Presenter) actualTypeArgument.getConstructor(Activity.class).newInstance(new Object[]{activity});
                }
            } catch (Exception e) {
                // Reaching here leaves the loop and returns null.
                e.printStackTrace();
            }
        }
        return null;
    }

}
