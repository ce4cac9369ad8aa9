/*
 * Binds each certificate entry to a row showing its name, icon, status, validity dates and action
 * buttons, and routes taps to the CertificatePresenter. onBindViewHolder lays out the row in
 * bindCertificate, which calls bindStatus for issued certificates. It then attaches new click
 * listeners in bindClickListeners that capture the entry being bound. Certificate types 1 and 2
 * pick labels, icons and presenter arguments, refined by apply mode and status string. All five
 * buttons get their visibility set on every bind, since holders are recycled.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.presenter.cert.CertificatePresenter;
import cn.valnetia.smart.cert.manager.account.UserSession;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class IssuedCertificateAdapter extends RecyclerView.Adapter<IssuedCertificateAdapter.CertificateViewHolder> {

    private List<CertificateInfo> certificates;
    private CertificatePresenter presenter;

    public IssuedCertificateAdapter(CertificatePresenter presenter, List<CertificateInfo> certificates) {
        this.certificates = certificates;
        this.presenter = presenter;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCertificates(List<CertificateInfo> certificates) {

        this.certificates = certificates;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return certificates != null ? certificates.size() : 0;
    }


    @NonNull
    @Override
    public CertificateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_issued_certificate, parent, false);

        return new IssuedCertificateAdapter.CertificateViewHolder(view);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull CertificateViewHolder holder, int position) {

        CertificateInfo certificateInfo = certificates.get(position);

        // A null entry binds nothing and attaches no listeners.
        if (certificateInfo != null) {

            bindCertificate(holder, certificateInfo);

            bindClickListeners(holder, certificateInfo);

        }
    }

    /**
     * Listeners are reattached on every bind and capture this entry, so a recycled holder never
     * acts on the item it showed earlier. Each tap first asks FastClickUtil.isFastClick and is
     * dropped when it returns true.
     */
    private void bindClickListeners(@NonNull CertificateViewHolder holder, CertificateInfo certificateInfo) {

        holder.claimButton.setOnClickListener(v -> {

            if (FastClickUtil.isFastClick()) {
                return;
            }

            // Personal certificates pass true plus whether the apply mode is 1. Type 2 always
            // passes false, true, and any other type ignores the tap.
            if (certificateInfo.getCertType() == 1) { //个人证书

                if (certificateInfo.getAplyMode() == 1) {

                    presenter.showIsuseProtocol(true, true);
                } else {
                    presenter.showIsuseProtocol(true, false);
                }
            } else if (certificateInfo.getCertType() == 2) {
                presenter.showIsuseProtocol(false, true);
            }


        });

        holder.detailButton.setOnClickListener(v -> {

            if (FastClickUtil.isFastClick()) {
                return;
            }

            try {

                // Apply mode 2 takes the cloud detail path with only the status text. Mode 1 calls
                // checkCertDetail with both flags false, and every other mode calls it with both
                // true.
                if (certificateInfo.getAplyMode() == 2) {

                    presenter.cloudCheckCertDetail(certificateInfo.getStatusText());

                } else if (certificateInfo.getAplyMode() != 1) {
                    presenter.checkCertDetail(certificateInfo.getCertificate().getId(), true, true, certificateInfo.getStatusText());
                } else {
                    presenter.checkCertDetail(certificateInfo.getCertificate().getId(), false, false, certificateInfo.getStatusText());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        holder.viewSealButton.setOnClickListener(v -> {

            if (FastClickUtil.isFastClick()) {
                return;
            }

            // Pending entries have no certificate, so the tap does nothing for them; the boolean
            // tells showSeal whether this is a personal certificate.
            if (certificateInfo != null && certificateInfo.getCertificate() != null) {

                presenter.showSeal(certificateInfo.getCertificate().getSerialNumber(), certificateInfo.getCertType() == 1);

            }

        });

        holder.setSealButton.setOnClickListener(v -> {


            if (FastClickUtil.isFastClick()) {
                return;
            }

            // Personal certificates open the protocol with true and type 2 with false; other types
            // do nothing.
            if (certificateInfo.getCertType() == 1) {
                presenter.showSealProtocol(true);
            } else if (certificateInfo.getCertType() == 2) {

                presenter.showSealProtocol(false);
            }

        });
    }

    /**
     * Only the EXPIRED status does more than hide the postpone button: it hides both seal buttons,
     * and it shows postpone only for apply mode 0, type 1 entries when UserSession.canPostpone()
     * allows it. Called only for entries that have a certificate, which the postpone listener
     * relies on for getId.
     */
    private void bindStatus(@NonNull CertificateViewHolder holder, CertificateInfo certificateInfo) {

        if (certificateInfo.getStatus().equals("EXPIRED")) {
            if (certificateInfo.getAplyMode() == 0 && certificateInfo.getCertType() == 1) {

                if (UserSession.getInstance().canPostpone()) {
                    holder.postponeButton.setVisibility(View.VISIBLE);

                    holder.postponeButton.setOnClickListener(v -> {

                        if (FastClickUtil.isFastClick()) {
                            return;
                        }

                        presenter.showCertPostponePin(certificateInfo.getCertificate().getId());
                    });
                } else {
                    holder.postponeButton.setVisibility(View.GONE);
                }

            } else {
                holder.postponeButton.setVisibility(View.GONE);
            }

            holder.viewSealButton.setVisibility(View.GONE);
            holder.setSealButton.setVisibility(View.GONE);

        } else {

            holder.postponeButton.setVisibility(View.GONE);
        }
    }

    private void bindCertificate(@NonNull CertificateViewHolder holder, CertificateInfo certificateInfo) {

        // Cleared on each bind, since nothing else in this adapter writes the hint.
        setTextSafely(holder.hintText, "");

        if (certificateInfo.getCertType() == 1) {//个人证书

            holder.viewSealButton.setText("查看签名");

            holder.setSealButton.setText("设置签名");

            Certificate certificate = certificateInfo.getCertificate();

            if (certificate == null) {

                setTextSafely(holder.titleText, "个人证书");

            } else {

                String certName = certificateInfo.getCertificate().getName();

                if (certName == null) {

                    certName = "个人证书";
                }

                // The name is cut before its first '@' only when '@' is not the first character:
                // "name@org" becomes "name", while "@org" stays whole. The customer name is then
                // appended in full-width parentheses.
                if (certName.indexOf("@") > 0) {

                    certName = certName.substring(0, certName.indexOf("@"));
                }

                setTextSafely(holder.titleText, certName + "（" + UserSession.getInstance().getCustomerName() + "）");
            }

            holder.iconView.setImageResource(R.mipmap.usb_icon);

        } else if (certificateInfo.getCertType() == 2) {

            holder.viewSealButton.setText("查看印章");
            holder.setSealButton.setText("设置印章");

            // A type 2 title needs both getCertificate and getEncCertificate; otherwise it shows
            // only the customer name.
            if (certificateInfo.getCertificate() != null && certificateInfo.getEncCertificate() != null) {

                String certName = certificateInfo.getCertificate().getName();

                if (certName == null) {

                    // Type 2 falls back to the customer name, where type 1 falls back to the fixed
                    // personal-certificate label.
                    certName = UserSession.getInstance().getCustomerName();
                }

                if (certName.indexOf("@") > 0) {

                    certName = certName.substring(0, certName.indexOf("@"));
                }

                setTextSafely(holder.titleText, certName + "（" + UserSession.getInstance().getCustomerName() + "）");

            } else {

                setTextSafely(holder.titleText, UserSession.getInstance().getCustomerName());
            }

            // Only apply modes 1 and 2 set an icon for type 2 entries.
            if (certificateInfo.getAplyMode() == 1) {

                holder.iconView.setImageResource(R.mipmap.user_certificate);
            } else if (certificateInfo.getAplyMode() == 2) {

                holder.iconView.setImageResource(R.mipmap.itoken_certificate);
            }
        }

        //签名与设置签名
        if (certificateInfo.isHasSeal()) {//显示查看签名或印章
            holder.viewSealButton.setVisibility(View.VISIBLE);
            holder.setSealButton.setVisibility(View.GONE);
        } else {//显示设置签名或印章
            holder.viewSealButton.setVisibility(View.GONE);
            holder.setSealButton.setVisibility(View.VISIBLE);
        }

        holder.claimButton.setText("去领用");

        // With no certificate the row is pending: only the claim button stays visible, and the
        // date shows a placeholder.
        if (certificateInfo.getCertificate() == null) {

            setTextSafely(holder.statusText, "待签发");
            holder.statusText.setTextColor(Color.argb(255, 0, 119, 255));
            holder.claimButton.setVisibility(View.VISIBLE);
            holder.detailButton.setVisibility(View.GONE);
            holder.postponeButton.setVisibility(View.GONE);
            holder.viewSealButton.setVisibility(View.GONE);
            holder.setSealButton.setVisibility(View.GONE);
            setTextSafely(holder.dateText, "---至--- ");


        } else {

            // A type 2 entry also counts as pending while the unit session has no customer name,
            // even when a certificate exists.
            if (certificateInfo.getCertType() == 2 && UserSession.getUnitInstance().getCustomerName() == null) {

                setTextSafely(holder.statusText, "待签发");
                holder.statusText.setTextColor(Color.argb(255, 0, 119, 255));
                holder.claimButton.setVisibility(View.VISIBLE);
                holder.detailButton.setVisibility(View.GONE);
                holder.postponeButton.setVisibility(View.GONE);
                holder.viewSealButton.setVisibility(View.GONE);
                holder.setSealButton.setVisibility(View.GONE);
                setTextSafely(holder.dateText, "---至--- ");


            } else {

                // Sets the postpone button and hides the seal buttons for expired certificates;
                // revoked ones get the same hiding just below.
                bindStatus(holder, certificateInfo);

                setTextSafely(holder.statusText, certificateInfo.getStatusText());

                if (certificateInfo.getStatus().equals("EXPIRED")) {
                    holder.statusText.setTextColor(Color.argb(255, 255, 149, 12));
                } else if (certificateInfo.getStatus().equals("ISSUE")) {
                    holder.statusText.setTextColor(Color.argb(255, 9, 195, 101));
                } else if (certificateInfo.getStatus().equals("REVOKED")) {
                    holder.statusText.setTextColor(Color.argb(255, 255, 12, 12));
                    holder.viewSealButton.setVisibility(View.GONE);
                    holder.setSealButton.setVisibility(View.GONE);
                }

                holder.claimButton.setVisibility(View.GONE);
                holder.detailButton.setVisibility(View.VISIBLE);

                try {
                    // Dates print as yyyy-MM-dd with the start first. Any formatting failure, such
                    // as a null bound, is swallowed and leaves the date text and its color as they
                    // were.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

                    String aft = sdf.format(certificateInfo.getCertificate().getNotAfter());
                    String bef = sdf.format(certificateInfo.getCertificate().getNotBefore());
                    setTextSafely(holder.dateText, bef + " 至 " + aft);
                    holder.dateText.setTextColor(Color.argb(255, 50, 51, 52));
                } catch (Exception e) {
                    //ignore
                }


            }

        }
    }

    /**
     * Both a missing view and a null text are ignored, so a null value leaves the view's previous
     * text in place.
     */
    private void setTextSafely(AppCompatTextView textView, String text) {

        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they change when entries move.
        return position;
    }


    static class CertificateViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView titleText;

        AppCompatTextView hintText;

        AppCompatTextView dateText;

        Button detailButton;

        Button postponeButton;

        Button claimButton;

        AppCompatTextView statusText;

        ImageView iconView;

        Button setSealButton;

        Button viewSealButton;

        CertificateViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.certificate_name);

            hintText = itemView.findViewById(R.id.expired_hint);

            dateText = itemView.findViewById(R.id.date);

            detailButton = itemView.findViewById(R.id.check_detail);

            postponeButton = itemView.findViewById(R.id.certificate_postpone);

            claimButton = itemView.findViewById(R.id.certificate_claim);

            statusText = itemView.findViewById(R.id.certificate_status);

            iconView = itemView.findViewById(R.id.icon);

            setSealButton = itemView.findViewById(R.id.set_seal);

            viewSealButton = itemView.findViewById(R.id.view_seal);
        }
    }
}
