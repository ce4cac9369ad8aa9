package cn.valnetia.smart.cert.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.databinding.ViewCertCloudTip2Binding;
import cn.valnetia.smart.cert.manager.databinding.ViewCertTip2Binding;
import cn.valnetia.smart.cert.manager.databinding.ViewCertTipBinding;

/**
 * Dialog that walks the user through the steps of an application before it starts, for the
 * current user. operation picks the steps shown: 4 a person certificate, 5 an enterprise's
 * certificate order, any other value (-1) a certificate applied for as the enterprise's agent. Its
 * button closes it and reports position 0.
 */
public class ResultDialog extends Dialog {

    public interface OnResultClickListener {
        void onClick(int pos);
    }

    public ResultDialog(@NonNull Context context, int operation, String userName, OnResultClickListener listener) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView title;
        TextView content;
        Button ok;
        if (operation == 4) {
            ViewCertTipBinding binding = ViewCertTipBinding.inflate(inflater);
            setContentView(binding.getRoot());
            title = binding.tvTitle;
            content = binding.tvContent;
            ok = binding.btnOk;
        } else if (operation == 5) {
            ViewCertCloudTip2Binding binding = ViewCertCloudTip2Binding.inflate(inflater);
            setContentView(binding.getRoot());
            title = binding.tvTitle;
            content = binding.tvContent;
            ok = binding.btnOk;
        } else {
            ViewCertTip2Binding binding = ViewCertTip2Binding.inflate(inflater);
            setContentView(binding.getRoot());
            title = binding.tvTitle;
            content = binding.tvContent;
            ok = binding.btnOk;
        }
        title.setText(operation == 5 ? R.string.page_enterprise_title : R.string.page_certificate_application);
        if (userName != null) {
            content.setText(userName);
        }
        ok.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(0);
            }
        });
    }
}
