package cn.valnetia.smart.cert.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;

/**
 * The first-run notice on the login screen: the user agreement and the privacy policy, each a link
 * (handed to the caller's listener), then agree or exit. Agreeing is stored in AppPrefs, so later
 * launches skip the dialog; exiting closes the screen that showed it.
 */
public class PrivacyDialog extends Dialog {
    private final View.OnClickListener userAgreementListener;
    private final View.OnClickListener privacyPolicyListener;
    private final Context owner;

    public PrivacyDialog(@NonNull Context context, View.OnClickListener userAgreementListener,
                         View.OnClickListener privacyPolicyListener) {
        super(context);
        this.owner = context;
        this.userAgreementListener = userAgreementListener;
        this.privacyPolicyListener = privacyPolicyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        findViewById(R.id.privacy_user_agreement).setOnClickListener(userAgreementListener);
        findViewById(R.id.privacy_policy_link).setOnClickListener(privacyPolicyListener);
        findViewById(R.id.privacy_agree).setOnClickListener(v -> {
            StoreAccess.getAppPrefs().setLicenseAgreed(true);
            dismiss();
        });
        findViewById(R.id.privacy_exit).setOnClickListener(v -> {
            dismiss();
            if (owner instanceof Activity) {
                ((Activity) owner).finish();
            }
        });
    }
}
