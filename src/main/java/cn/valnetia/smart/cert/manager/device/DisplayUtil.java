package cn.valnetia.smart.cert.manager.device;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import java.util.regex.Pattern;

public class DisplayUtil {


    private static final Pattern emoji = Pattern.compile("[^\\u0000-\\uFFFF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    private static final Pattern special = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
            , Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    public static Display getDisplay(Context context) {
        Display display;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = getDisplayApi30(context);
        } else {
            display = getWindowDisplay(context);
        }
        return display;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static Display getWindowDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static Display getDisplayApi30(Context context) {
        return context.getDisplay();
    }

    public static void setTextAppearance(TextView textView, Context context, int resId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textView.setTextAppearance(context, resId);
        } else {
            textView.setTextAppearance(resId);
        }
    }

}
