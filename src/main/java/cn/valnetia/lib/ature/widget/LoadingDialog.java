package cn.valnetia.lib.ature.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.valnetia.lib.base.databinding.DialogLoadingBinding;

/** A small modal dialog with a loading text (layout dialog_loading). */
public class LoadingDialog extends Dialog {

    private final DialogLoadingBinding binding;

    public LoadingDialog(Context context) {
        super(context);
        binding = DialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
    }

    /** The text under the spinner; an empty one hides the text line. */
    public void setContent(String content) {
        binding.tvDialogLoadingContent.setText(content);
        binding.tvDialogLoadingContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}
