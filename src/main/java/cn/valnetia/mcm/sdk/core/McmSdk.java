/*
 * Process-wide entry point that loads the native library, stores configuration, sets up the HTTP
 * client and gates account binding behind a license check. init hands the connection settings to
 * SdkConfig and builds the HTTP client. initWithLicense reads the license asset on the thread pool
 * and checks the certificate store, and only a successful check sets initialized. bindAccount
 * refuses to bind until that flag is set. The license task and bindAccount both lock the
 * singleton, so a license check and a bind never overlap.
 */
package cn.valnetia.mcm.sdk.core;

import network.http.client.HttpClientFactory;
import network.http.client.Tracer;
import network.http.client.header.DefaultHeaders;
import network.http.client.interceptor.impl.LoggerInterceptor;
import network.http.client.interceptor.impl.RequestInterceptor;
import network.http.client.cache.CacheProvider;

import android.content.Context;
import android.text.TextUtils;

import cn.valnetia.gmcore.SoLoader;
import cn.valnetia.gmcore.UnitidLicense;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.mcm.sdk.McmAppContext;
import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.data.entity.BindResult;
import cn.valnetia.mcm.sdk.data.response.InitResult;
import cn.valnetia.mcm.sdk.license.LicenseParser;
import cn.valnetia.mcm.sdk.listener.InitResultListener;
import cn.valnetia.mcm.sdk.utils.AppUtils;
import cn.valnetia.mcm.sdk.utils.FileUtils;
import cn.valnetia.mcm.sdk.utils.LogUtils;
import cn.valnetia.mcm.sdk.utils.ThreadPoolManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class McmSdk {

    /**
     * Created eagerly when the class loads, so the constructor loads the native library at that
     * point.
     */
    private static final McmSdk INSTANCE = new McmSdk();
    /**
     * Set true only after a successful license and store check, and read by initWithLicense and
     * bindAccount.
     */
    private boolean initialized = false;
    private boolean licenseValid;

    private McmSdk() {
        SoLoader.loadLibrary();
    }

    public static final McmSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Passes the settings to SdkConfig, which also pushes them into the certificate store. It then
     * builds the HTTP client from the application context held by McmAppContext. A non-numeric
     * environment makes SdkConfig throw NumberFormatException before the network is set up.
     */
    public void init(String environment, String accessKey, String secretKey, String baseUrl, String appId, String authUrl) {
        SdkConfig.getInstance().setConfig(
                environment,
                accessKey,
                secretKey,
                baseUrl,
                appId,
                authUrl
        );
        initNetwork(McmAppContext.getInstance());
    }

    /**
     * Builds one client with default headers, a cache tied to the application context, 15-second
     * read and connect timeouts, logging switched by the app's debug flag, and a request
     * interceptor, then hands it to Tracer.
     */
    private static void initNetwork(Context application) {
        HttpClientFactory.Builder httpClientBuilder = HttpClientFactory.newBuilder();
        httpClientBuilder.setHeaders(DefaultHeaders.getInstance().build());
        httpClientBuilder.setCache(CacheProvider.getInstance(application).build());
        httpClientBuilder.setReadTimeout(15, TimeUnit.SECONDS);
        httpClientBuilder.setConnectTimeout(15, TimeUnit.SECONDS);
        httpClientBuilder.addInterceptor(new LoggerInterceptor("unitid_network", AppUtils.isAppDebug(application)));
        httpClientBuilder.addInterceptor(new RequestInterceptor());
        Tracer.init(httpClientBuilder.build());
    }

    /**
     * Once initialized, answers success at once on the calling thread. Otherwise the check runs in
     * the background and the listener is called from that pool thread. The method's lock is
     * released when it returns, so the task takes the same lock again to serialize against other
     * checks and binds.
     */
    public synchronized void initWithLicense(final InitResultListener listener) {
        if (initialized) {
            InitResult result = new InitResult();
            result.setSuccess(true);
            result.setMessage("init success");
            listener.onResult(result);
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (McmSdk.getInstance()) {
                    InitResult init = new InitResult();
                    InputStream inputStream = null;
                    try {
                        inputStream = McmAppContext.getInstance().getAssets().open("unitid_license");
                        String license = FileUtils.readDataFromInputStream(inputStream);
                        UnitidLicense.setUnitidLicense(license);
                        int mode = LicenseParser.readKeyGenerateMode(license);
                        // Mode 1 sets licenseValid false, and every other mode sets it true.
                        McmSdk.getInstance().licenseValid = 1 != mode;
                        ResultCode storeStatus = CertificateManager.getInstance().getStoreStatus();
                        // On a store error the license is cleared again, and the failure message
                        // is the ResultCode's string form.
                        if (ResultCode.SAR_OK != storeStatus) {
                            init.setSuccess(false);
                            init.setMessage(storeStatus.toString());
                            UnitidLicense.setUnitidLicense(null);
                            initialized = false;
                        } else {
                            init.setSuccess(true);
                            init.setMessage("init success");
                            initialized = true;
                        }
                    } catch (FileNotFoundException e) {
                        UnitidLicense.setUnitidLicense(null);
                        init.setMessage("授权文件未找到");
                        init.setSuccess(false);
                    } catch (Exception ex) {
                        init.setMessage("授权文件读取失败");
                        UnitidLicense.setUnitidLicense(null);
                        init.setSuccess(false);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    listener.onResult(init);
                }
            }
        });
    }

    /**
     * Returns a BindResult synchronously: status -1 for an empty account and 1 before
     * initialization. It gives 0 when the account equals the one already bound, and otherwise
     * whatever CertificateManager.bindAccount returns. Holding the lock keeps the compare and the
     * bind together.
     */
    public BindResult bindAccount(String account) {
        synchronized (this) {
            LogUtils.v("unitid_mcm_sdk", "正在绑定账户：" + account);
            BindResult bindResult = new BindResult();
            if (TextUtils.isEmpty(account)) {
                bindResult.setStatus(-1);
                bindResult.setMessage("account can not be null");
                return bindResult;
            }
            if (!initialized) {
                bindResult.setStatus(1);
                bindResult.setMessage("sdk未完成初始化和授权校验");
                LogUtils.v("unitid_mcm_sdk", account + "账户绑定失败：sdk未完成初始化和授权校验");
                return bindResult;
            }
            synchronized (this) {
                String boundAccount = CertificateManager.getInstance().getAccount();
                if (account.equals(boundAccount)) {
                    LogUtils.v("unitid_mcm_sdk", account + "已绑定，不做重复绑定");
                    bindResult.setStatus(0);
                    bindResult.setMessage("success");
                    return bindResult;
                }
                bindResult = CertificateManager.getInstance().bindAccount(account);
            }
            return bindResult;
        }
    }

    /**
     * Calls through without the lock or the initialized check that bindAccount uses.
     */
    public void unbind(){
        CertificateManager.getInstance().unbindAccount();
    }
}
