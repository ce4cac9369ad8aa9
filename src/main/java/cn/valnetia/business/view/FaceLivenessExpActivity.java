/*
 * Liveness screen that turns the base class's completion callback into an activity result. On OK
 * with mIsCompletion set, it stops the preview and returns the base64 of the image with the
 * highest key score. A timeout, or a back press, returns success false with a message. Each result
 * uses code -1 and finishes the activity.
 */
package cn.valnetia.business.view;

import app.liveness.util.StatusBarUtil;

import android.content.Intent;
import android.os.Bundle;

import cn.valnetia.liveness.personal.R;
import cn.valnetia.liveness.platform.FaceStatusNewEnum;
import cn.valnetia.liveness.platform.model.ImageInfo;
import cn.valnetia.liveness.ui.FaceLivenessActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceLivenessExpActivity extends FaceLivenessActivity {

    /**
     * 按 key 中下划线分隔的第三段数值降序排序，返回第一张图片的base64
     *
     * @return base64，imageMap 为空时返回 null
     */
    private String pickBestImageBase64(HashMap<String, ImageInfo> imageMap, HashMap<String, ImageInfo> images) {
        String imageBase64 = null;
        if (imageMap != null && imageMap.size() > 0) {
            // Copies the entries into a list so that they can be sorted by key.
            List<Map.Entry<String, ImageInfo>> infoIds = new ArrayList(imageMap.entrySet());
            Collections.sort(infoIds, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    // Example: keys x_y_0.7 and x_y_0.9 put 0.9 first. A key with fewer than three
                    // segments, or a non-numeric third segment, throws here, and
                    // onLivenessCompletion catches that.
                    String str1 = o1.getKey().split("_")[2];
                    String str2 = o2.getKey().split("_")[2];
                    return Float.valueOf(str2).compareTo(Float.valueOf(str1));
                }
            });

            Map.Entry<String, ImageInfo> mapentry = infoIds.get(0);
            imageBase64 = mapentry.getValue().getBase64();
        }
        return imageBase64;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so the caller receives success false.
        Intent intent = new Intent();
        intent.putExtra("success", false);
        intent.putExtra("message", "");
        finishWithIntent(intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.spider_state_bg_color));
        StatusBarUtil.setDarkStatusBarText(this);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.unitid_spiderid_navigation_bar_color));
    }

    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> imagesBase64, HashMap<String,
            ImageInfo> originalImagesBase64, int currentTotalScore) {
        super.onLivenessCompletion(status, message, imagesBase64, originalImagesBase64, currentTotalScore);
        // The status must be OK and the base class's mIsCompletion must also be true; otherwise
        // only the timeout case is handled.
        if (status == FaceStatusNewEnum.OK && this.mIsCompletion) {
            this.stopPreview();
            final Intent intent = new Intent();
            try {
                String imageBase64 = this.pickBestImageBase64(imagesBase64, originalImagesBase64);
                // An empty or null image map yields null, and the activity then stays open with no
                // result set.
                if (null != imageBase64) {
                    intent.putExtra("data", imageBase64);
                    intent.putExtra("success", true);
                    this.finishWithIntent(intent);
                }
            } catch (Exception e) {
                // Any exception from picking the image ends the screen with success false and the
                // retrieval-failed message.
                e.printStackTrace();
                intent.putExtra("success", false);
                intent.putExtra("message", this.getString(R.string.string_get_liveness_data_failed));
                this.finishWithIntent(intent);
            }
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            final Intent intent = new Intent();
            intent.putExtra("success", false);
            intent.putExtra("message", this.getString(R.string.string_liveness_time_out));
            this.finishWithIntent(intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void finishWithIntent(Intent intent) {
        this.setResult(-1, intent);
        this.finish();
    }


}
