/*
 * Drives enterprise creation and listing end to end under Robolectric against the in-process
 * Backend, then checks what the backend stored, byte for byte where an image was uploaded. Each
 * test fills screens by setting text and tapping. Replies arrive on other threads, so every wait
 * goes through await, which idles the main looper and polls. step1 fills the first screen, next
 * waits for the intent a screen started and builds the activity it names, and tap waits out the
 * screens' double-tap guard before clicking. signIn, createTwo, rows and ROWS are shared with
 * MyEnterpriseActivityTest. signIn must run first, because the session token it stores is what the
 * model calls carry.
 */
package cn.valnetia.smart.cert.manager.view.enterprise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.EnterpriseEndpoints;
import cn.valnetia.business.view.CameraActivity;
import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.liveness.compress.ImagePath;
import cn.valnetia.liveness.idcamera.CameraHelper;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.adapter.EnterpriseAdapter;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseInfoPresenter;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseInfoView;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseListPresenter;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseListView;
import cn.valnetia.smart.cert.manager.model.EnterpriseModel;
import cn.valnetia.smart.cert.manager.model.UploadModel;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseCheckDto;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;
import cn.valnetia.smart.cert.manager.network.dto.UploadTokenDto;

/** J23 (create: bank transfer, manual audit) and J24 (my enterprises, detail) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@SuppressWarnings("unchecked")
public class EnterpriseFlowTest {
    // unified social credit codes with a valid check character
    private static final String CODE_A = "91350100M000100Y43", CODE_B = "91110000600037341L";

    @Before
    public void before() {
        // Runs before every test, so each test's screens and model calls use a newly registered
        // account.
        signIn();
    }

    static void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // Screens under test toast through ToastUtil, and awaitToast reads the view that this
        // setup gives each toast.
        ToastUtil.init(app);
        app.registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
        Backend.start();
        // nextInt(89_999_999) yields 0 to 89,999,998, so the suffix always has 8 digits
        // (10,000,000 to 99,999,998). Example: 0 gives "13910000000", an 11-digit number.
        String phone = "139" + (10_000_000 + new Random().nextInt(89_999_999));
        // The captcha is read straight from the backend's accounts endpoint. register then returns
        // the token that becomes the session token.
        String code = Backend.accounts().sendCaptcha(phone, "captcha_register").code;
        StoreAccess.getUserSession().setToken(Backend.accounts().register(phone, "abc123", code));
    }

    @Test
    public void createsOneByBankTransferThenCancelsItAndOneByManualAuditWithALicenceImage() throws Exception {
        // by bank transfer: step 1, step 2 with the bank account, step 3 shows where to transfer
        CreateEnterpriseStep2Activity s2 = next(step1("甲科技有限公司", "张三", CODE_A), CreateEnterpriseStep2Activity.class);
        // The id that step 1's three-element check created; it is used below to read the backend's
        // own record.
        String a = s2.getIntent().getStringExtra("ENTERPRISE_ID");
        EditText name = s2.findViewById(R.id.etEnterpriseName);
        // Step 2 fills the name from a server reply, so the bank account is typed only after that
        // reply has landed.
        await(() -> "甲科技有限公司".equals(name.getText().toString()));
        type(s2, R.id.etBankAccount, "6222020200112233445");
        tap(s2, R.id.btn_next);
        CreateEnterpriseStep3Activity s3 = next(s2, CreateEnterpriseStep3Activity.class);
        EditText price = s3.findViewById(R.id.etPrice);
        // The price appears only after step 3's reply, so the amount and purpose assertions wait
        // for it.
        await(() -> price.getText().length() > 0);
        EnterpriseEndpoints.Enterprise ea = Backend.enterprises().enterprise(a);
        assertEquals(ea.amount, price.getText().toString());
        assertEquals(ea.purpose, text(s3, R.id.etDesc));
        assertEquals("ENT_PAY", ea.status);
        tap(s3, R.id.tv_payment_tip);
        assertTrue(s3.findViewById(R.id.pay_tip_1).isShown());
        // cancel: confirm, and the attempt is closed
        tap(s3, R.id.btn_cancel);
        // The confirm button belongs to the dialog that btn_cancel opened. It is clicked directly,
        // without tap's delay.
        s3.findViewById(R.id.tv_confirm).performClick();
        awaitToast("enterprise_del");
        assertTrue(s3.isFinishing());
        assertEquals("INVALID", ea.entPayAuthStatus);

        // by manual audit: step 2's manual route, step 4 picks the licence from the gallery
        s2 = next(step1("乙贸易有限公司", "李四", CODE_B), CreateEnterpriseStep2Activity.class);
        tap(s2, R.id.btn_rengong);
        CreateEnterpriseStep4Activity s4 = next(s2, CreateEnterpriseStep4Activity.class);
        String b = s4.getIntent().getStringExtra("ENTERPRISE_ID");
        // Submit stays disabled until a licence image has been chosen.
        assertTrue(!s4.findViewById(R.id.btnSubmit).isEnabled());
        tap(s4, R.id.llEnterpriseId);
        clickText(s4, "从相册选取");
        Intent pick = shadowOf(s4).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        byte[] png = png();
        // the gallery's image: a PNG file in the media store
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "licence.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting the row gives a content Uri. Its DATA column is the file path that the
        // resolver will read, so the PNG is written to that path.
        Uri picked = s4.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor c = s4.getContentResolver().query(picked, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File photo = new File(c.getString(0));
            // The media directory may not exist yet, so it is created before the write.
            photo.getParentFile().mkdirs();
            Files.write(photo.toPath(), png);
        }
        // Delivers the result as if the gallery had returned the picked Uri.
        shadowOf(s4).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> s4.findViewById(R.id.btnSubmit).isEnabled());
        tap(s4, R.id.btnSubmit);
        EnterpriseResultActivity result = next(s4, EnterpriseResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_go_cert).getVisibility());
        tap(result, R.id.btn_close);
        assertTrue(result.isFinishing());

        EnterpriseEndpoints.Enterprise eb = Backend.enterprises().enterprise(b);
        assertEquals("WAIT_AUDIT", eb.status);
        // The stored object matches the generated PNG exactly, so the picked file reached the
        // backend unchanged.
        assertArrayEquals(png, Backend.enterprises().object(eb.businessLicence).bytes);
    }

    /** The licence photographed with the back camera (the camera stand-in's picture) is uploaded. */
    @Test
    public void licencePhotoFromTheCameraIsUploaded() throws Exception {
        // Runs the three-element check through the model to skip steps 1 to 3. The returned bean's
        // id is what step 4 needs in ENTERPRISE_ID.
        String id = ((EnterpriseCheckDto.DataBean) call(cb -> new EnterpriseModel().checkThreeElements("丁公司", "赵六", CODE_A, cb))).getUserCompanyId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CreateEnterpriseStep4Activity s4 = Robolectric.buildActivity(CreateEnterpriseStep4Activity.class,
                new Intent().putExtra("ENTERPRISE_ID", id)).setup().get();
        tap(s4, R.id.llEnterpriseId);
        clickText(s4, "拍照");
        Intent shot = shadowOf(s4).getNextStartedActivity();
        // Step 4 asks the camera screen for the back camera through CameraHelper.CAMERA_POSITION.
        // -1 is the default if the extra is absent.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, shot.getIntExtra(CameraHelper.CAMERA_POSITION, -1));
        // The camera activity is built from the exact intent step 4 started, so its result can be
        // fed back to step 4 later.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shot).setup().get();
        // a shot that can't be saved (a folder holds its file's name) leaves the screen usable
        File blocked = new File(ImagePath.getImagePath(camera), "acme_signature_ID.jpg");
        assertTrue(blocked.mkdirs());
        tap(camera, cn.valnetia.liveness.personal.R.id.iv_camera_take);
        // After the failed save, the test waits for the latest dialog to close before trying
        // again.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Removing the folder lets the second shot be written.
        assertTrue(blocked.delete());
        tap(camera, cn.valnetia.liveness.personal.R.id.iv_camera_take);
        View ok = camera.findViewById(cn.valnetia.liveness.personal.R.id.ll_camera_result);
        await(() -> ok.getVisibility() == View.VISIBLE);
        tap(camera, cn.valnetia.liveness.personal.R.id.iv_camera_result_ok);
        // Passes the camera's result code and intent back to step 4, as the system would on
        // return.
        shadowOf(s4).receiveResult(shot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        await(() -> s4.findViewById(R.id.btnSubmit).isEnabled());
        tap(s4, R.id.btnSubmit);
        EnterpriseEndpoints.Enterprise e = Backend.enterprises().enterprise(id);
        await(() -> e.businessLicence != null);
        // The upload must equal the file the camera screen saved at image_path.
        String picture = shadowOf(camera).getResultIntent().getStringExtra("image_path");
        assertArrayEquals(Files.readAllBytes(new File(picture).toPath()), Backend.enterprises().object(e.businessLicence).bytes);
    }

    /** A GIF licence over 1 MiB, which compression leaves as it is, is uploaded as it is. */
    @Test
    public void largeGifLicenceIsUploadedAsItIs() throws Exception {
        String id = ((EnterpriseCheckDto.DataBean) call(cb -> new EnterpriseModel().checkThreeElements("戊公司", "钱七", CODE_B, cb))).getUserCompanyId();
        CreateEnterpriseStep4Activity s4 = Robolectric.buildActivity(CreateEnterpriseStep4Activity.class,
                new Intent().putExtra("ENTERPRISE_ID", id)).setup().get();
        tap(s4, R.id.llEnterpriseId);
        clickText(s4, "从相册选取");
        Intent pick = shadowOf(s4).getNextStartedActivity();
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        // A 32x32 GIF, followed by 2 MiB of zero bytes, puts the file well over 1 MiB.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "gif", gif);
        gif.write(new byte[2 * 1024 * 1024]);
        File licence = File.createTempFile("licence", ".gif");
        Files.write(licence.toPath(), gif.toByteArray());
        // This time the result carries a file path in image_path instead of a Uri, and step 4
        // takes that route.
        shadowOf(s4).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image_path", licence.getPath()));
        await(() -> s4.findViewById(R.id.btnSubmit).isEnabled());
        tap(s4, R.id.btnSubmit);
        EnterpriseEndpoints.Enterprise e = Backend.enterprises().enterprise(id);
        await(() -> e.businessLicence != null);
        assertArrayEquals(gif.toByteArray(), Backend.enterprises().object(e.businessLicence).bytes);
    }

    /** A three-check the server refuses: blank text passes the screen's own check, a wrong check character too. */
    @Test
    public void threeCheckWithBlankOrMalformedFieldsIsRefused() {
        // A name of three spaces gets past the screen, and the server's refusal comes back as the
        // missing-parameter toast.
        CreateEnterpriseStep1Activity s1 = step1("丙公司", "   ", CODE_A);
        awaitToast("缺少参数 corporateName");
        // Only the last character differs from CODE_A (4 instead of 3), so the check character is
        // wrong.
        s1 = step1("丙公司", "王五", "91350100M000100Y44");
        awaitToast("统一社会信用代码格式不正确");
        // s1 now refers to the second screen, so this checks that the refused code started no next
        // screen.
        assertNull(shadowOf(s1).getNextStartedActivity());
    }

    /** Host of the list and detail presenters and the list's adapter (the screens wait for the certificate screen). */
    public static class Host extends Activity implements EnterpriseListView, EnterpriseInfoView {
        /**
         * Set by the list presenter's reply. The list test polls for it to become non-null.
         */
        List<EnterpriseInfo> list;
        /**
         * Cleared before each detail load, so the wait sees that load's reply and not the previous
         * one.
         */
        EnterpriseInfoDto.DataBean info;

        public void showLoading(String msg) {
        }

        public void hideLoading() {
        }

        public void showEnterpriseList(List<EnterpriseInfo> data) {
            list = data;
        }

        public void showEnterpriseInfo(EnterpriseInfoDto.DataBean infoBean) {
            info = infoBean;
        }
    }

    @Test
    public void myEnterprisesShowEachWithItsButtonsAndOpenTheirDetail() throws Exception {
        // Creates A first, then B; the list is expected to show B above A.
        String[] ab = createTwo();
        String a = ab[0], b = ab[1];
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EnterpriseListPresenter list = new EnterpriseListPresenter();
        list.attachView(host);
        list.loadEnterprises();
        await(() -> host.list != null);
        List<String> opened = new ArrayList<>();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        // The adapter's action callback records the company id of each row clicked.
        rv.setAdapter(new EnterpriseAdapter(host.list, (v, e, action) -> opened.add(e.getUserCompanyId())));
        host.setContentView(rv);
        // Without a measure and layout pass, the RecyclerView creates no child rows to read or
        // click.
        layout(host);
        assertEquals(ROWS, rows(rv));
        for (int i = 0; i < rv.getChildCount(); i++) rv.getChildAt(i).findViewById(R.id.btn_detail).performClick();
        // The rows are clicked top to bottom, so the recorded ids follow the list's newest-first
        // order.
        assertEquals(List.of(b, a), opened);

        List<String> details = new ArrayList<>();
        for (String id : opened) {
            EnterpriseInfoPresenter info = new EnterpriseInfoPresenter();
            info.attachView(host);
            // The presenter reports through showEnterpriseInfo, which sets host.info again.
            host.info = null;
            info.loadEnterpriseInfo(id);
            await(() -> host.info != null);
            details.add(host.info.getCompanyName() + " " + host.info.getCorporateName() + " " + host.info.getIdNumber()
                    + " " + host.info.getStatus() + " " + host.info.getChannelText());
        }
        // Each detail must match what createTwo made: the audited licence is WAIT_AUDIT and the
        // closed transfer stays ENT_PAY.
        assertEquals(List.of("乙贸易有限公司 李四 " + CODE_B + " WAIT_AUDIT 智慧证书管家",
                "甲科技有限公司 张三 " + CODE_A + " ENT_PAY 智慧证书管家"), details);
    }

    /** Newest first: the licence waits for audit (detail), the closed transfer failed (again, detail). */
    static final List<String> ROWS = List.of("乙贸易有限公司 auth_flow_need btn_detail", "甲科技有限公司 auth_flow_ko btn_again btn_detail");

    /** Each row of the enterprise list: name, status and the buttons shown. */
    static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            StringBuilder r = new StringBuilder(((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_status)).getText());
            // The resource entry name of each visible button is appended, for example
            // "btn_detail". Hidden buttons add nothing, which is what separates the ROWS entries.
            for (int id : new int[] {R.id.btn_again, R.id.btn_continue, R.id.btn_detail}) {
                if (row.findViewById(id).getVisibility() == View.VISIBLE) r.append(' ').append(row.getResources().getResourceEntryName(id));
            }
            rows.add(r.toString());
        }
        return rows;
    }

    /**
     * The two enterprises of the creation test, made through the models the steps call: a closed
     * bank transfer and a licence under audit. Returns their ids.
     */
    static String[] createTwo() throws Exception {
        EnterpriseModel em = new EnterpriseModel();
        UploadModel um = new UploadModel();
        String a = EnterpriseCheckDto.DataBean.class.cast(call(cb -> em.checkThreeElements("甲科技有限公司", "张三", CODE_A, cb))).getUserCompanyId();
        // getPayToken with a bank account opens the transfer attempt, as step 2 does.
        // closeEnterprisePay then closes it, as step 3's cancel does.
        call(cb -> em.getPayToken("6222020200112233445", a, cb));
        call(cb -> em.closeEnterprisePay(a, cb));
        String b = EnterpriseCheckDto.DataBean.class.cast(call(cb -> em.checkThreeElements("乙贸易有限公司", "李四", CODE_B, cb))).getUserCompanyId();
        // The upload token supplies the URL and object key. The file goes to that URL, and the
        // audit request then refers to the same key.
        UploadTokenDto.DataBean t = (UploadTokenDto.DataBean) call(um::getUploadToken);
        File licence = File.createTempFile("licence", ".png");
        Files.write(licence.toPath(), png());
        call(cb -> um.uploadFile(t.getUrl(), t.getObjectKey(), licence, cb));
        call(cb -> em.submitArtificialAudit(b, t.getObjectKey(), cb));
        return new String[] {a, b};
    }

    /** Runs one model call and waits for its success; returns what it delivered. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object call(Consumer<Callback> request) {
        // One-element arrays let the anonymous callback hand values back, because captured locals
        // must be effectively final.
        Object[] out = new Object[1];
        String[] error = new String[1];
        request.accept(new Callback<Object>() {
            public void onSuccess(Object t) {
                // A null success is stored as "", so the await below can still tell that the call
                // finished.
                out[0] = t == null ? "" : t;
            }

            public void onErrorCode(Integer code, String message) {
            }

            public void onError(String message) {
                error[0] = message;
            }
        });
        await(() -> out[0] != null || error[0] != null);
        // Any onError message fails the test here, with the message visible in the failure.
        assertNull(error[0]);
        return out[0];
    }

    private static CreateEnterpriseStep1Activity step1(String company, String person, String code) {
        CreateEnterpriseStep1Activity s1 = Robolectric.buildActivity(CreateEnterpriseStep1Activity.class).setup().get();
        type(s1, R.id.etEnterpriseName, company);
        type(s1, R.id.etFarenName, person);
        type(s1, R.id.etEnterpriseId, code);
        tap(s1, R.id.btn_next);
        return s1;
    }

    /** Waits for the screen to start the next one (the replies arrive on other threads) and builds it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity s = shadowOf(from);
        // peek leaves the intent queued; getNextStartedActivity then takes it, so the same intent
        // is never built twice.
        await(() -> s.peekNextStartedActivity() != null);
        Intent intent = s.getNextStartedActivity();
        // Checks the started intent's component, so a screen that moved to the wrong step fails
        // here rather than later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps after the screens' 500 ms double-tap guard (wall-clock time). */
    static void tap(Activity a, int id) {
        // 510 ms keeps each tap just past the 500 ms guard, including back-to-back taps within one
        // test.
        sleep(510);
        a.findViewById(id).performClick();
        // Runs work the click posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(Activity a, String text) {
        // The dialog or sheet holding the text is laid out first, so its views are attached to the
        // window.
        layout(a);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void layout(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        // Both dimensions are measured EXACTLY at 1080x1920, then laid out at that size, so views
        // get real bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static byte[] png() throws Exception {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        // Each pixel is x*7 ^ y*13, which gives a non-uniform image. For example, (1,1) gives 7 ^
        // 13 = 10.
        for (int x = 0; x < 320; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, x * 7 ^ y * 13);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The app's toasts carry their own view (ToastUtil.init), its text in android:id/message. */
    private static void awaitToast(String text) {
        // Only the latest toast is checked. A later toast with other text keeps the wait going
        // until it times out.
        await(() -> ShadowToast.getLatestToast() != null && text.contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
    }

    static void await(BooleanSupplier done) {
        // 20_000_000_000 ns is a 20 second deadline on the monotonic clock.
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            // Idling before each check runs callbacks that other threads posted to the main
            // looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.nanoTime() < end);
            // Polls every 20 ms until the condition holds or the deadline assert fails.
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interruption becomes an assertion failure, so callers need not declare
            // InterruptedException.
            throw new AssertionError(e);
        }
    }
}
