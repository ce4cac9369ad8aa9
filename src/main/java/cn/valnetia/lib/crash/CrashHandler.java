/*
 * Installs itself as the default uncaught-exception handler and turns a crash into a report, a
 * short toast and a process kill. On a crash, uncaughtException calls handleException, which
 * passes the formatted trace to the optional Crash callback and shows a toast on a pool thread.
 * The crashing thread then sleeps two seconds, runs the optional exit task and kills the process.
 * Separately, httpCrashUp and aticonCrashUp merge app and device fields, the shared parms object
 * and a caller's JSON, then POST the result off the calling thread. Since parms is created by init
 * or setParms, one of them must run before any parms method or upload.
 */
package cn.valnetia.lib.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.util.ArrayMap;
import android.widget.Toast;

import cn.valnetia.lib.crash.utils.DeviceUtil;
import cn.valnetia.lib.crash.utils.ThreadPool;
import cn.valnetia.lib.utils.PackageUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    /**
     * Optional task run on the crashing thread just before the process is killed.
     */
    private Runnable exit;
    /**
     * Toast text; null means the built-in default message is shown.
     */
    private String toast;
    /**
     * Common JSON fields sent with every upload; uploads write into this same object, so their
     * fields stay in it for later uploads.
     */
    private JSONObject parms;
    /**
     * Optional receiver of the crash trace; null skips reporting.
     */
    private Crash crash;

    /********* 通用参数名 *************/
    public static final String CUSTOMER_ID = "oid";
    public static final String ACCOUNT = "account";
    public static final String ACTION = "action";
    public static final String LOG_INFO = "loginfo";
    public static final String ERROR_MESSAGE = "errorMessage";

    /********* 系统默认的UncaughtException处理类 *************/
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /********* CrashHandler实例 *************/
    @SuppressLint("StaticFieldLeak")
    private static CrashHandler mCrashHandler;
    /********* 程序的Context对象 *************/
    private Context mContext;

    /**
     * Builds the message followed by the current call stack, one frame per line, each frame
     * preceded by a newline.
     */
    private static String buildInfo(String message) {
        StringBuffer trace = new StringBuffer();
        try {
            trace.append(message);
            StackTraceElement[] stackTraceElement = new Throwable().getStackTrace();
            for (StackTraceElement element : stackTraceElement) {
                trace.append("\n");
                trace.append(element);
            }
        } catch (Exception e) {
        }

        return trace.toString();

    }

    /**
     * Creates the instance on first call and returns that same instance afterwards; it handles
     * nothing until init installs it.
     */
    public static CrashHandler getInstance() {
        if (mCrashHandler == null)
            mCrashHandler = new CrashHandler();
        return mCrashHandler;
    }

    /**
     * 处理捕获到的异常
     *
     * @param ex 异常
     * @return true:如果处理了该异常信息;否则返回false
     */
    private boolean handleException(final Throwable ex) {
        // A null throwable is not handled, which lets uncaughtException pass it to the previous
        // handler if one exists.
        if (ex == null) return false;
        // The callback runs on the crashing thread, before the toast is scheduled and before the
        // two-second wait.
        if (crash != null) crash.up(TAG, throwablesToString(ex));
        // Toast needs a thread with a Looper, so the pool thread prepares one and then loops,
        // which keeps that thread busy until the process dies.
        ThreadPool.getInstance().execute(() -> {//使用Toast来显示异常信息
            Looper.prepare();
            Toast.makeText(mContext, toast == null ? "你肯定干了什么不该干的，否则应用不会在2秒后退出～" : toast, Toast.LENGTH_SHORT).show();
            Looper.loop();
        });


        return true;
    }

    /**
     * 简单的Http上传发送
     *
     * @param uri   请求路径
     * @param parms 携带的参数
     */
    private void httpJson(String uri, String parms) {
        ThreadPool.getInstance().execute(() -> {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(uri);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setRequestProperty("accept", "application/json");
                // An empty string sends a POST with no body.
                if (parms.length() > 0) {
                    // Length counts encoded bytes, not chars: in UTF-8 a string holding one
                    // Chinese character has length 1 but sends 3 bytes.
                    connection.setRequestProperty("Content-Length", String.valueOf(parms.getBytes().length));
                    //发送数据
                    try (OutputStream outputStream = connection.getOutputStream()) {
                        outputStream.write(parms.getBytes());
                        outputStream.flush();
                    }
                }

                // Reading the response code makes the request complete; the value itself is not
                // used.
                int responseCode = connection.getResponseCode();
            } catch (IOException e) {
                String info = "HttpCrashUp: " + e.getMessage();
                // Network errors are printed and dropped, so the caller never learns whether the
                // upload worked.
                e.printStackTrace();
            } finally {
                if (connection != null) connection.disconnect();
            }
        });
    }

    /**
     * 收集异常信息
     */
    private static String throwableToString(Throwable ex) {
        // Message, then each frame of the throwable's own stack on its own line; a null message
        // appears as the text null.
        if (ex == null) return "";

        StringBuffer sb = new StringBuffer();
        sb.append(ex.getMessage());
        sb.append("\n");
        StackTraceElement[] stackTraceElement = ex.getStackTrace();
        if (stackTraceElement != null) {
            for (StackTraceElement stack : stackTraceElement) {
                sb.append(stack);
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * 收集异常信息
     */
    private static String throwablesToString(Throwable ex) {
        // Layout: message, a throwables separator, the exception's frames each ending in a
        // newline, a buildInfo separator, then the frames of the stack calling this method, each
        // starting with a newline. Called from handleException, so that second part shows the
        // handler path, not the crash site.
        if (ex == null) return "";

        StringBuffer sb = new StringBuffer();
        sb.append(ex.getMessage());
        sb.append("\n");
        sb.append("--------------------------throwables------------------------------");
        sb.append("\n");
        StackTraceElement[] stackTraceElement = ex.getStackTrace();
        if (stackTraceElement != null) {
            for (StackTraceElement stack : stackTraceElement) {
                sb.append(stack);
                sb.append("\n");
            }
        }
        sb.append("---------------------------buildInfo-------------------------------");
        sb.append("\n");
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        for (StackTraceElement element : stackTraceElements) {
            sb.append("\n");
            sb.append(element);
        }

        return sb.toString();
    }

    /**
     * 获取设备以及应用信息
     */
    public Map collectDeviceInfo() {
        // Holds exactly six entries under fixed key names, with values taken from DeviceUtil.
        Map<String, String> infos = new ArrayMap<String, String>();
        infos.put("deviceModel", DeviceUtil.getInstance().getDeviceModel());
        infos.put("deviceOsVersion", DeviceUtil.getInstance().getDeviceOsVersion());
        // Brand is stored by its enum constant name.
        infos.put("brand", DeviceUtil.getInstance().getBrand().name());

        infos.put("userAgent", DeviceUtil.getInstance().getUserAgent());
        infos.put("appVersion", DeviceUtil.getInstance().getAppVersion());
        infos.put("channel", DeviceUtil.getInstance().getChannel());
        return infos;
    }

    /**
     * 简单的Http上传发送
     *
     * @param uri     请求路径
     * @param request 携带的参数
     */
    public void httpCrashUp(String uri, JSONObject request) {
        // Works on the shared object itself, not a copy. With parms {"oid":"7"} and request
        // {"app":"x"}, the body holds oid 7 and app x, because request keys are put last and
        // replace the fixed fields; all those keys remain in parms afterwards.
        JSONObject parms = this.parms;
        try {
            parms.put("app", PackageUtil.getInstance().getAppName());
            parms.put("app_version", PackageUtil.getInstance().getLocalVersionName());
            parms.put("operation_time", "" + System.currentTimeMillis());

            // Device info is initialised on every upload, before the model and OS version are
            // read.
            DeviceUtil.getInstance().initDevice(CrashContext.getInstance(), PackageUtil.getInstance().getLocalVersionName(), "");
            parms.put("os", DeviceUtil.getInstance().getDeviceModel());
            parms.put("os_version", DeviceUtil.getInstance().getDeviceOsVersion());

            Iterator iterator = request.keys();
            while (iterator.hasNext()) {
                String keys = (String) iterator.next();
                parms.put(keys, request.get(keys));
            }
        } catch (JSONException e) {
            // A JSON error stops the merge, but whatever was already put is still sent.
            e.printStackTrace();
        }

        httpJson(uri, parms.toString());
    }

    /**
     * 简单的Http上传发送
     *
     * @param uri     请求路径
     * @param request 携带的参数
     */
    public void aticonCrashUp(String uri, JSONObject request) {
        // Same steps and body as httpCrashUp, sent to the given uri.
        JSONObject parms = this.parms;
        try {
            parms.put("app", PackageUtil.getInstance().getAppName());
            parms.put("app_version", PackageUtil.getInstance().getLocalVersionName());
            parms.put("operation_time", "" + System.currentTimeMillis());

            DeviceUtil.getInstance().initDevice(CrashContext.getInstance(), PackageUtil.getInstance().getLocalVersionName(), "");
            parms.put("os", DeviceUtil.getInstance().getDeviceModel());
            parms.put("os_version", DeviceUtil.getInstance().getDeviceOsVersion());

            Iterator iterator = request.keys();
            while (iterator.hasNext()) {
                String keys = (String) iterator.next();
                parms.put(keys, request.get(keys));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpJson(uri, parms.toString());
    }

    /**
     * 初始化,注册Context对象, 获取系统默认的UncaughtException处理器, 设置该CrashHandler为程序的默认处理器
     */
    public CrashHandler init(Context ctx) {
        this.mContext = ctx;
        PackageUtil.getInstance().init(ctx);
        // The previous default handler is kept so uncaughtException can delegate to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Starts with an empty set of common fields, replacing any set earlier.
        parms = new JSONObject();
        return this;
    }

    public void removeParms(String key) {
        parms.remove(key);
    }

    public void cleanParms() {
        // Replaces rather than clears, so a JSONObject handed to init or setParms is left
        // unchanged.
        parms = new JSONObject();
    }

    /**
     * 初始化,注册Context对象, 获取系统默认的UncaughtException处理器, 设置该CrashHandler为程序的默认处理器
     */
    public CrashHandler init(Context ctx, JSONObject parms) {
        this.mContext = ctx;
        PackageUtil.getInstance().init(ctx);
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Keeps the caller's object by reference, so later uploads write their fields into it.
        this.parms = parms;
        return this;
    }

    public void setParms(JSONObject parms) {
        this.parms = parms;
    }

    public void addParms(String key, String parms) {
        try {
            // A key already present is replaced.
            this.parms.put(key, parms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With a null throwable and no previous handler, the else branch still runs, so the process is
     * killed after the wait.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // For a non-null throwable, the handler waits 2 seconds for the toast, then runs exit, if
        // set, and kills the process.
        if (!handleException(ex) && mDefaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            //Sleep来让toast显示看进行输出
            try {
                // The toast is shown from another thread, so this wait is what keeps it on screen
                // before the kill.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // An interrupt only cuts the wait short; the exit steps still run.
                e.printStackTrace();
            }
            //退出程序
            if (exit != null) {
                exit.run();
            }
            // The process is killed only after exit, if set, has run.
            Process.killProcess(Process.myPid());
        }
    }

    public CrashHandler setExit(Runnable exit) {
        this.exit = exit;
        return this;
    }

    public CrashHandler setToast(String toast) {
        this.toast = toast;
        return this;
    }

    public CrashHandler setCrash(Crash crash) {
        this.crash = crash;
        return this;
    }

    /**
     * Receives the handler's TAG as type and the throwablesToString text as the message.
     */
    public interface Crash {
        void up(String type, String errorMessage);
    }
}
