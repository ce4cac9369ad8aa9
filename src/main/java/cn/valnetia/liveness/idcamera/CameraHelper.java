/*
 * Starts the two capture screens for a result and defines the extra keys and request codes they
 * share. openCamera tells CameraActivity which way the camera faces, and openIDCamera tells
 * IDCameraActivity which side of the ID card to capture. Both methods do nothing when the activity
 * is null.
 */
package cn.valnetia.liveness.idcamera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import cn.valnetia.business.view.CameraActivity;
import cn.valnetia.business.view.IDCameraActivity;

public class CameraHelper {

    public static final String PICTURE_CROP = "picture_crop";
    public static final String IMAGE_PATH = "image_path";
    /**
     * 根据进入动作方式接受传递过来的值分别为 1.身份证正面，2.身份证反面
     */
    public static final String TAKE_TYPE = "take_type";
    /**
     * The value stored under this key is a Camera.CameraInfo facing constant, not a boolean.
     */
    public static final String CAMERA_POSITION = "camera_position";
    public static final String OPEN_FRONT_CAMERA = "open_front_camera";

    /**
     * Values passed under TAKE_TYPE; the comment above gives 1 for the front of the ID card and 2
     * for the back.
     */
    public static final int TYPE_ID_CARD_FRONT = 1;
    public static final int TYPE_ID_CARD_BACK = 2;
    public static final int CAMERA_TAKE_ID_PICTURE_CODE = 3;
    public static final int CAMERA_TAKE_PICTURE_CODE = 4;
    public static final int VIDEO_RECORD_REQUEST_CODE = 5;
    public static final int VIDEO_CHOOSE_REQUEST_CODE = 6;
    public static final int RESULT_CODE = 17;
    public static final int PERMISSION_CODE_FIRST = 18;

    /**
     * Sends CAMERA_FACING_FRONT when openFrontCamera is true and CAMERA_FACING_BACK otherwise, and
     * requests code 4 (CAMERA_TAKE_PICTURE_CODE) so the result can be told apart from ID captures.
     */
    public static void openCamera(Activity activity, boolean openFrontCamera) {
        if (activity == null) return;
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CAMERA_POSITION, openFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        activity.startActivityForResult(intent, CAMERA_TAKE_PICTURE_CODE);
    }

    /**
     * takeType is passed through unchecked, so values other than 1 or 2 reach the activity as
     * given; the result comes back under code 3.
     */
    public static void openIDCamera(Activity activity, int takeType) {
        if (activity == null) return;
        Intent intent = new Intent(activity, IDCameraActivity.class);
        intent.putExtra(TAKE_TYPE, takeType);
        activity.startActivityForResult(intent, CAMERA_TAKE_ID_PICTURE_CODE);
    }
}
