/*
 * Runs the identity-verification SDK's screens under Robolectric against the Backend liveness
 * service. Each test opens a flow with a chosen list of steps, enters through
 * SpiderIdSdkManager.verifyInfo and the start screen, then taps and types through
 * IdentifyVerifyActivity. Setup lets the face-SDK licence be refused and then sets its init flag
 * by reflection. HTTP replies land on other threads and taps are debounced on wall-clock time, so
 * helpers sleep past the debounce before each tap and loop the main looper until a condition
 * holds. Child screens are built by hand from the intents their parents started, and their results
 * are handed back through the parents' shadows.
 */
package cn.valnetia.liveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.Backend;
import cn.valnetia.business.view.FaceLivenessExpActivity;
import cn.valnetia.business.view.FastVerifyActivity;
import cn.valnetia.business.view.IDCameraActivity;
import cn.valnetia.business.view.IdentifyVerifyActivity;
import cn.valnetia.liveness.idcamera.CameraHelper;
import cn.valnetia.liveness.personal.R;
import cn.valnetia.liveness.platform.FaceSDKManager;
import cn.valnetia.smart.cert.manager.config.AppConfig;

/** J29: SpiderIdSdkManager.verifyInfo with a flow's token, through the steps, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivenessFlowTest {
    /**
     * The name and ID that each flow is opened with; the ID-card photo test expects this ID to be
     * read back.
     */
    private static final String NAME = "张三", ID = "11010119900307123X", MOBILE = "13800000029";
    /**
     * The start screen of the current flow, kept so the last step's result can be handed back to
     * it.
     */
    private FastVerifyActivity fast;
    /**
     * Token of the flow opened by open, used to ask the Backend for SMS codes and flow status.
     */
    private String token;

    @Before
    public void startSdk() throws Exception {
        Backend.start();
        // the app's start of the SDK: it configures HTTP, and the face-SDK licence is refused
        String[] refused = {null};
        IdentityVerificationSdk.initializeSDK(RuntimeEnvironment.getApplication(), AppConfig.appKey,
                AppConfig.licenseName, new cn.valnetia.liveness.platform.listener.IInitCallback() {
                    public void initSuccess() {
                    }

                    public void initFailure(int code, String msg) {
                        refused[0] = msg;
                    }
                });
        // Setup insists the licence is refused, so a reported success would stop every test here.
        assertTrue(refused[0] != null);
        // behind the licence: the state a verified licence leaves
        Field f = FaceSDKManager.class.getDeclaredField("initFlag");
        f.setAccessible(true);
        // Sets the private flag on the singleton that a verified licence would set.
        f.set(FaceSDKManager.getInstance(), true);
    }

    /** verifyInfo, the start screen (config, page token, agreement ticked), then the steps screen. */
    private IdentifyVerifyActivity open(String... steps) {
        // The steps list decides which forms appear in IdentifyVerifyActivity; the last argument
        // is passed to the Backend as given.
        token = Backend.liveness().open(NAME, ID, MOBILE, Arrays.asList(steps), "FULL");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Waits out the debounce before verifyInfo, as before each tap.
        pause();
        SpiderIdSdkManager.verifyInfo(caller, token);
        // verifyInfo starts the start screen for a result from the caller; its intent is taken
        // from the caller's shadow and built by hand.
        Intent start = shadowOf(caller).getNextStartedActivityForResult().intent;
        fast = Robolectric.buildActivity(FastVerifyActivity.class, start).setup().get();
        // The agreement box is ticked only after the page token has arrived.
        await(() -> fast.presenter.isTokenFetched());
        ((CheckBox) fast.findViewById(R.id.agree_license)).setChecked(true);
        tap(fast, R.id.fast_btn);
        Intent next = shadowOf(fast).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(IdentifyVerifyActivity.class, next).setup().get();
    }

    /** Waits out the library's 500 ms tap debounce (wall-clock time). */
    private static void pause() {
        try {
            // 510 ms is 10 ms past the 500 ms debounce, so consecutive taps are never closer
            // together than that.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void tap(Activity a, int id) {
        pause();
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds (the HTTP replies arrive on other threads). */
    private static void await(BooleanSupplier done) {
        // A deadline 20 seconds ahead, in nanoseconds.
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // Checked after the condition, so a condition that holds on the last pass still
            // counts.
            assertTrue("timed out", System.nanoTime() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void awaitToast(String text) {
        // Matches only the latest toast, so an earlier toast with the same text also satisfies it
        // unless toasts are reset.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsNameIdAndLivenessGiveTheCallerCode0() {
        IdentifyVerifyActivity v = open("MOBILE_VERIFY", "NAME_IDCARD_VERIFY", "LIVENESS_VERIFY");
        tap(v, R.id.sms_code_tv);
        // The code is read from the Backend after the tap asks for one.
        await(() -> Backend.liveness().lastSmsCode(token) != null);
        type(v, R.id.et_sms, Backend.liveness().lastSmsCode(token));
        tap(v, R.id.submit_btn);
        View idForm = v.findViewById(R.id.identity_take_picture_layout);
        await(() -> idForm.getVisibility() == View.VISIBLE);
        type(v, R.id.name_et, NAME);
        type(v, R.id.id_number_et, ID);
        tap(v, R.id.next_btn);
        View liveness = v.findViewById(R.id.liveness_layout);
        await(() -> liveness.getVisibility() == View.VISIBLE);

        tap(v, R.id.liveness_btn);
        ShadowActivity sv = shadowOf(v);
        // The liveness tap starts the face screen asynchronously, so its intent is awaited.
        await(() -> sv.peekNextStartedActivityForResult() != null);
        Intent faceIntent = sv.getNextStartedActivityForResult().intent;
        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The face screen finishes during setup and idle, which leaves a result to forward to the
        // steps screen.
        assertTrue(face.isFinishing());
        sv.receiveResult(faceIntent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        await(() -> v.presenter.isLivenessPassed());
        tap(v, R.id.finish_btn);

        // Forwards the steps screen's result to the start screen, whose own result is what the
        // caller receives.
        shadowOf(fast).receiveResult(v.getIntent(), sv.getResultCode(), sv.getResultIntent());
        // The default -9 makes a missing code extra fail the check instead of reading as 0.
        assertEquals(0, shadowOf(fast).getResultIntent().getIntExtra("code", -9));
        assertEquals("VERIFIED", Backend.liveness().flow(token).status);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        IdentifyVerifyActivity v = open("MOBILE_VERIFY", "LIVENESS_VERIFY");
        tap(v, R.id.sms_code_tv);
        await(() -> Backend.liveness().lastSmsCode(token) != null);
        // Picks a code certain to differ: 111111 when the real one is 000000, otherwise 000000.
        String wrong = Backend.liveness().lastSmsCode(token).equals("000000") ? "111111" : "000000";
        type(v, R.id.et_sms, wrong);
        tap(v, R.id.submit_btn);
        awaitToast("验证码错误");
        // The refused step is still in the process list.
        assertTrue(steps().contains("MOBILE_VERIFY"));
    }

    @Test
    public void idOfAnotherPersonIsRefused() {
        IdentifyVerifyActivity v = open("NAME_IDCARD_VERIFY", "LIVENESS_VERIFY");
        type(v, R.id.name_et, NAME);
        // A number other than ID, so it does not match the flow's person.
        type(v, R.id.id_number_et, "110101199003071235");
        tap(v, R.id.next_btn);
        awaitToast("姓名与身份证号不一致");
        assertTrue(steps().contains("NAME_IDCARD_VERIFY"));
    }

    /** The ID-card photos (camera stand-in) are read as the flow's person, which the user confirms. */
    @Test
    public void idCardPhotosFillTheFlowsPersonForTheUserToConfirm() {
        IdentifyVerifyActivity v = open("OCR_VERIFY", "LIVENESS_VERIFY");
        // Side 1 and side 2, each photographed and uploaded in turn.
        for (int side = 1; side <= 2; side++) {
            CameraHelper.openIDCamera(v, side);
            Intent shot = shadowOf(v).getNextStartedActivityForResult().intent;
            IDCameraActivity camera = Robolectric.buildActivity(IDCameraActivity.class, shot).setup().get();
            // Each tap sleeps past the debounce, so taking and confirming the photo are at least
            // 510 ms apart.
            tap(camera, R.id.iv_camera_take);
            View ok = camera.findViewById(R.id.ll_camera_result);
            await(() -> ok.getVisibility() == View.VISIBLE);
            tap(camera, R.id.iv_camera_result_ok);
            // The camera screen's result goes back to the verify screen, which uploads the photo.
            shadowOf(v).receiveResult(shot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
            await(() -> "spiderid_upload_success".equals(ShadowToast.getTextOfLatestToast()));
            // Cleared so the next side waits for a toast of its own, not the one left by this
            // side.
            ShadowToast.reset();
        }
        // The ID field filled from the photos must equal the flow's ID number.
        assertEquals(ID, ((EditText) v.findViewById(R.id.id_number_et)).getText().toString());
        tap(v, R.id.next_btn);
        View liveness = v.findViewById(R.id.liveness_layout);
        await(() -> liveness.getVisibility() == View.VISIBLE);
    }

    private static java.util.List<String> steps() {
        // Reads the process list of the ProcessHelper singleton, which the refusal tests check
        // still holds the failed step.
        return cn.valnetia.liveness.helper.ProcessHelper.getInstance().getProcessList();
    }
}
