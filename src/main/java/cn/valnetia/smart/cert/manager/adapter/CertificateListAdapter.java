/*
 * Certificate list adapter. Each row shows one CertificateInfo and has action buttons that report
 * to a single OnItemActionListener with a string code: OPT_ISSUE_CERT, OPT_CERT_DETAIL,
 * OPT_LOOK_SEAL, OPT_SET_SEAL, OPT_AUTH or OPT_CERT_DELAY. onBindViewHolder first sets labels,
 * icon and name by certificate type, 1 for personal and 2 for seal. It then sets status, validity
 * dates and button visibility. For type 1 this happens directly. For type 2 it happens inside the
 * CertDataSource.loadCertificates callback, so those views change only when the data source calls
 * back. A row with no certificate gets the "no certificate" layout, where only the continue button
 * is shown.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.adapter.listener.OnItemActionListener;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.databinding.ViewCertItemLayoutBinding;

import app.crypto.sdk.CertDataSource;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 证书列表适配器
 */
public class CertificateListAdapter extends RecyclerView.Adapter<ViewHolder<ViewCertItemLayoutBinding>> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<CertificateInfo> certificates;
    private final OnItemActionListener<CertificateInfo> listener;

    public CertificateListAdapter(List<CertificateInfo> certificates, OnItemActionListener<CertificateInfo> listener) {
        this.certificates = certificates;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return certificates != null ? certificates.size() : 0;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setCertificates(List<CertificateInfo> certificates) {
        this.certificates = certificates;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder<ViewCertItemLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewCertItemLayoutBinding> holder = new ViewHolder<>(ViewCertItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        //续办证书
        holder.binding.btnContinue.setOnClickListener(v -> {
            // Each button handler reads the adapter position at click time, because holders are
            // recycled, and ignores NO_POSITION.
            if (listener != null && holder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                int position = holder.getAbsoluteAdapterPosition();
                // The view passed with OPT_ISSUE_CERT is tvMore, not the pressed button.
                listener.onItemAction(holder.binding.tvMore, certificates.get(position), "OPT_ISSUE_CERT");

            }
        });

        //证书详情
        holder.binding.btnDetail.setOnClickListener(v -> {
            if (listener != null && holder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                int position = holder.getAbsoluteAdapterPosition();
                listener.onItemAction(v, certificates.get(position), "OPT_CERT_DETAIL");
            }
        });

        //查看印章
        holder.binding.btnLookSeal.setOnClickListener(v -> {
            if (listener != null && holder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                int position = holder.getAbsoluteAdapterPosition();
                listener.onItemAction(v, certificates.get(position), "OPT_LOOK_SEAL");
            }
        });

        //设置印章
        holder.binding.btnSetSeal.setOnClickListener(v -> {
            if (listener != null && holder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                int position = holder.getAbsoluteAdapterPosition();
                listener.onItemAction(v, certificates.get(position), "OPT_SET_SEAL");
            }
        });

        //更多授权
        holder.binding.tvMore.setOnClickListener(v -> {
            if (listener != null && holder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                int position = holder.getAbsoluteAdapterPosition();
                listener.onItemAction(v, certificates.get(position), "OPT_AUTH");
            }
        });

        // The "again" button maps to OPT_CERT_DELAY; its visibility is decided per certificate
        // type in onBindViewHolder.
        holder.binding.btnAgain.setOnClickListener(v -> {
            if (listener != null && holder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                int position = holder.getAbsoluteAdapterPosition();
                listener.onItemAction(v, certificates.get(position), "OPT_CERT_DELAY");
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewCertItemLayoutBinding> holder, int position) {

        // A null entry skips all binding, so the recycled views keep their previous state.
        CertificateInfo info = certificates.get(position);

        ViewCertItemLayoutBinding binding = holder.binding;
        if (info != null) {

            //证书名称
            setTextIfNotNull(binding.tvCertNameAtt, "");
            //证书类型
            if (info.getCertType() == 1) {
                //个人证书
                binding.btnLookSeal.setText(R.string.str_see_signature);
                // Personal certificates reuse the seal buttons with signature labels.
                binding.btnSetSeal.setText(R.string.str_set_signature);
                if (info.getCertificate() == null) {
                    binding.tvName.setText(R.string.str_no_name);
                } else {
                    String cn = info.getCertificate().getName();
                    if (cn == null) {
                        cn = holder.context.getString(R.string.str_no_name);
                    }
                    // Cuts the name at the first '@' only when '@' is not the first character, so
                    // "name@domain" becomes "name" and "@x" stays as it is.
                    if (cn.indexOf("@") > 0) {
                        cn = cn.substring(0, cn.indexOf("@"));
                    }
                    setTextIfNotNull(binding.tvName, cn);
                    // tvCustomer is set only when a certificate exists; otherwise the
                    // no-certificate branch below fills it.
                    setTextIfNotNull(binding.tvCustomer, StoreAccess.getCustomConfig().getCustomerName());
                }
                binding.ivIcon.setImageResource(R.mipmap.ic_user);
                // Exactly one of look and set is shown: look when a seal already exists, set when
                // it does not.
                if (info.isHasSeal()) {
                    binding.btnLookSeal.setVisibility(View.VISIBLE);
                    binding.btnSetSeal.setVisibility(View.GONE);
                } else {
                    binding.btnLookSeal.setVisibility(View.GONE);
                    binding.btnSetSeal.setVisibility(View.VISIBLE);
                }
            } else if (info.getCertType() == 2) {
                //印章证书
                binding.btnLookSeal.setText(R.string.see_sign);
                binding.btnSetSeal.setText(R.string.str_set_sign);
                // The name comes from the certificate only when both the signing and the
                // encryption certificate are present; otherwise the customer name stands in.
                if (info.getCertificate() == null || info.getEncCertificate() == null) {
                    setTextIfNotNull(binding.tvName, StoreAccess.getCustomConfig().getCustomerName());
                } else {
                    String cn = info.getCertificate().getName();
                    if (cn == null) {
                        cn = StoreAccess.getCustomConfig().getCustomerName();
                    }
                    if (cn.indexOf("@") > 0) {
                        cn = cn.substring(0, cn.indexOf("@"));
                    }
                    setTextIfNotNull(binding.tvName, cn);
                    setTextIfNotNull(binding.tvCustomer, StoreAccess.getCustomConfig().getCustomerName());
                }
                // Only applyMode 2 changes the icon; other modes keep whatever icon the view
                // already had.
                if (info.getApplyMode() == 2) {
                    //代办证书
                    binding.ivIcon.setImageResource(R.mipmap.ic_agent);
                }
                // Seal certificates always start with look visible and set hidden; the status
                // checks below may hide look.
                binding.btnLookSeal.setVisibility(View.VISIBLE);
                binding.btnSetSeal.setVisibility(View.GONE);
            }
            binding.btnContinue.setText(R.string.str_continue_apply);
            //获取当前证书的详情 和 印章
            if (info.getCertificate() != null) {

                //印章证书的查询接口，返回有效期
                if (info.getCertType() == 2) {
                    // The list delivered to onData is not read. A successful load only triggers
                    // the status display, which comes from info. A failure switches the row to the
                    // no-certificate layout.
                    CertDataSource.getInstance()
                            .loadCertificates(new DataListener<Certificate>() {
                                @Override
                                public void onData(List<Certificate> list) {

                                    // The "more authorizations" link appears only for authorized
                                    // certificates applied through mode 2.
                                    if (info.isAuth() && info.getApplyMode() == 2) {
                                        binding.tvMore.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.tvMore.setVisibility(View.GONE);
                                    }
                                    // btnAgain is hidden for seal certificates in both branches;
                                    // EXPIRED also hides the seal buttons.
                                    if ("EXPIRED".equals(info.getStatus())) {
                                        binding.btnAgain.setVisibility(View.GONE);
                                        binding.btnLookSeal.setVisibility(View.GONE);
                                        binding.btnSetSeal.setVisibility(View.GONE);
                                    } else {
                                        binding.btnAgain.setVisibility(View.GONE);
                                    }

                                    setTextIfNotNull(binding.tvStatus, info.getStatusText());
                                    // EXPIRED, ISSUE and REVOKED each get their own colour, and
                                    // REVOKED also hides the seal buttons; any other status keeps
                                    // the text colour it had.
                                    if ("EXPIRED".equals(info.getStatus())) {
                                        binding.tvStatus.setTextColor(ContextCompat.getColor(holder.context, R.color.expireColor));
                                    } else if ("ISSUE".equals(info.getStatus())) {
                                        binding.tvStatus.setTextColor(ContextCompat.getColor(holder.context, R.color.issueColor));
                                    } else if ("REVOKED".equals(info.getStatus())) {
                                        binding.tvStatus.setTextColor(ContextCompat.getColor(holder.context, R.color.revokeColor));
                                        binding.btnLookSeal.setVisibility(View.GONE);
                                        binding.btnSetSeal.setVisibility(View.GONE);
                                    }
                                    binding.btnContinue.setVisibility(View.GONE);
                                    binding.btnDetail.setVisibility(View.VISIBLE);
                                    SimpleDateFormat sdf = null;
                                    try {
                                        // Formats notBefore and notAfter as yyyy-MM-dd into the
                                        // format_date string. If formatting throws, for example on
                                        // a null date, the exception is swallowed and tvDate keeps
                                        // its previous text.
                                        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                        String notAfter = sdf.format(info.getCertificate().getNotAfter());
                                        binding.tvDate.setText(holder.context.getString(R.string.format_date,
                                                sdf.format(info.getCertificate().getNotBefore()), notAfter));
                                        binding.tvDate.setTextColor(ContextCompat.getColor(holder.context, R.color.normalColor));
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    binding.tvStatus.setText(R.string.str_no_cert);
                                    binding.tvStatus.setTextColor(ContextCompat.getColor(holder.context, cn.valnetia.lib.base.R.color.colorAccent));
                                    binding.btnContinue.setVisibility(View.VISIBLE);
                                    binding.btnDetail.setVisibility(View.GONE);
                                    binding.btnAgain.setVisibility(View.GONE);
                                    binding.btnLookSeal.setVisibility(View.GONE);
                                    binding.btnSetSeal.setVisibility(View.GONE);
                                    binding.tvDate.setText(R.string.str_no_credential);
                                    binding.tvCustomer.setText(R.string.str_no_credential_name);
                                }
                            });
                } else if (info.getCertType() == 1) {
                    //个人证书需要从证书里解析
                    binding.tvMore.setVisibility(View.GONE);
                    // The renew button is considered only for applyMode 0: an expired certificate
                    // always gets it and loses the seal buttons, and otherwise canRenew from the
                    // customer config decides. Other modes leave btnAgain as it was.
                    if (info.getApplyMode() == 0) {
                        if ("EXPIRED".equals(info.getStatus())) {
                            binding.btnAgain.setVisibility(View.VISIBLE);
                            binding.btnLookSeal.setVisibility(View.GONE);
                            binding.btnSetSeal.setVisibility(View.GONE);
                        } else {
                            if (StoreAccess.getCustomConfig().canRenew()) {
                                binding.btnAgain.setVisibility(View.VISIBLE);
                            } else {
                                binding.btnAgain.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Same status colouring and REVOKED handling as the seal branch, applied
                    // directly without a data-source call.
                    setTextIfNotNull(binding.tvStatus, info.getStatusText());
                    if ("EXPIRED".equals(info.getStatus())) {
                        binding.tvStatus.setTextColor(ContextCompat.getColor(holder.context, R.color.expireColor));
                    } else if ("ISSUE".equals(info.getStatus())) {
                        binding.tvStatus.setTextColor(ContextCompat.getColor(holder.context, R.color.issueColor));
                    } else if ("REVOKED".equals(info.getStatus())) {
                        binding.tvStatus.setTextColor(ContextCompat.getColor(holder.context, R.color.revokeColor));
                        binding.btnLookSeal.setVisibility(View.GONE);
                        binding.btnSetSeal.setVisibility(View.GONE);
                    }
                    binding.btnContinue.setVisibility(View.GONE);
                    binding.btnDetail.setVisibility(View.VISIBLE);

                    SimpleDateFormat sdf = null;
                    try {
                        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String notAfter = sdf.format(info.getCertificate().getNotAfter());
                        binding.tvDate.setText(holder.context.getString(R.string.format_date,
                                sdf.format(info.getCertificate().getNotBefore()), notAfter));
                        binding.tvDate.setTextColor(ContextCompat.getColor(holder.context, R.color.normalColor));
                    } catch (Exception e) {
                    }
                }
            } else {
                // No certificate: placeholder status, date and customer texts, with only the
                // continue button visible.
                binding.tvStatus.setText(R.string.str_no_cert);
                binding.tvStatus.setTextColor(ContextCompat.getColor(holder.context, cn.valnetia.lib.base.R.color.colorAccent));
                binding.btnContinue.setVisibility(View.VISIBLE);
                binding.btnDetail.setVisibility(View.GONE);
                binding.btnAgain.setVisibility(View.GONE);
                binding.btnLookSeal.setVisibility(View.GONE);
                binding.btnSetSeal.setVisibility(View.GONE);
                binding.tvDate.setText(R.string.str_no_credential);
                binding.tvCustomer.setText(R.string.str_no_credential_name);
            }
        }
    }

    /**
     * Skips a null view or null text, so a null value leaves the previous text in place, while ""
     * clears it.
     */
    private void setTextIfNotNull(AppCompatTextView tv, String text) {
        if (tv != null) {
            if (text != null) {
                tv.setText(text);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows shift.
        return position;
    }


}
