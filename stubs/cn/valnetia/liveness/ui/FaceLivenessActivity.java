// Stand-in for the face-liveness SDK's FaceLivenessActivity (the SDK is not served by any
// registry): the screen that films the user and asks for the configured actions. Face capture is a
// device, so this is a plain stand-in: it shows no live picture; once the screen is up, its
// "camera" reports each action of FaceConfig's list as done and hands over one placeholder face
// image (a grey JPEG of the configured crop size) through onLivenessCompletion(OK, ...). The
// server side judges the submission. Without an initialised SDK (licence refused) it closes at once.
package cn.valnetia.liveness.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

import cn.valnetia.liveness.platform.FaceConfig;
import cn.valnetia.liveness.platform.FaceSDKManager;
import cn.valnetia.liveness.platform.FaceStatusNewEnum;
import cn.valnetia.liveness.platform.LivenessTypeEnum;
import cn.valnetia.liveness.platform.model.ImageInfo;

public class FaceLivenessActivity extends Activity {
    /** Set when a session has ended with all actions done. */
    protected boolean mIsCompletion;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable capture = this::finishActions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        setContentView(preview);
        if (!FaceSDKManager.getInstance().getInitFlag()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsCompletion && !isFinishing()) {
            handler.post(capture);
        }
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(capture);
        super.onStop();
    }

    /** Stops the camera preview. */
    public void stopPreview() {
        handler.removeCallbacks(capture);
    }

    /**
     * The end of a session: the status, a message, the face images by key
     * ("action_index_quality") and the uncropped ones, and the session's score.
     */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> imagesBase64,
                                     HashMap<String, ImageInfo> originalImagesBase64, int currentTotalScore) {
    }

    private void finishActions() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        List<LivenessTypeEnum> actions = config.getLivenessTypeList();
        String action = actions == null || actions.isEmpty() ? "face" : actions.get(actions.size() - 1).name();
        Bitmap face = Bitmap.createBitmap(Math.max(1, config.getCropWidth()), Math.max(1, config.getCropHeight()),
                Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        face.recycle();
        ImageInfo image = new ImageInfo(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        HashMap<String, ImageInfo> images = new HashMap<>();
        images.put(action + "_0_1.0", image);
        HashMap<String, ImageInfo> originals = new HashMap<>(images);
        mIsCompletion = true;
        onLivenessCompletion(FaceStatusNewEnum.OK, "", images, originals, 100);
    }
}
