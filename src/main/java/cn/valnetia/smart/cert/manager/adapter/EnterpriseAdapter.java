/*
 * Shows a list of EnterpriseInfo rows, each with a name, a one-letter badge, a status line, a date
 * and up to three buttons. The list comes from the constructor and can be replaced whole through
 * setEnterprises, which redraws every row. onCreateViewHolder wires the three buttons once per
 * holder. Each click looks up the item the holder shows at that moment and hands it to the shared
 * listener, with a string naming the button. onBindViewHolder turns the item's status fields into
 * the status text, its colour and which buttons are visible.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.liveness.personal.R;
import cn.valnetia.smart.cert.manager.adapter.listener.OnItemActionListener;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.databinding.ViewEnterpriseItemLayoutBinding;

import java.util.List;

public class EnterpriseAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Receives all button clicks; while it is null, clicks do nothing. The action string passed
     * with each click is the button's binding field name, so receivers compare against those
     * literals.
     */
    private final OnItemActionListener<EnterpriseInfo> listener;
    /**
     * May be null, in which case getItemCount reports zero rows. The adapter keeps the list object
     * it was given, so changes made to it elsewhere appear only after a notify call.
     */
    private List<EnterpriseInfo> enterprises;

    public EnterpriseAdapter(List<EnterpriseInfo> enterprises, OnItemActionListener<EnterpriseInfo> listener) {
        this.enterprises = enterprises;
        this.listener = listener;
    }

    /**
     * Replaces the whole list and redraws every row, because no per-item change information is
     * worked out.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setEnterprises(List<EnterpriseInfo> enterprises) {
        this.enterprises = enterprises;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return enterprises != null ? enterprises.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself; the parent is
        // still passed so the item layout's own layout params apply.
        ViewEnterpriseItemLayoutBinding binding = ViewEnterpriseItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder holder = new ViewHolder(binding);
        ((ViewEnterpriseItemLayoutBinding) holder.binding).btnContinue.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the click happens, not when the holder is created,
                // because one holder is reused for many rows; this ties the click to the item the
                // row shows now.
                int position = holder.getAbsoluteAdapterPosition();
                listener.onItemAction(v, enterprises.get(position), "btnContinue");
            }
        });
        ((ViewEnterpriseItemLayoutBinding) holder.binding).btnDetail.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAbsoluteAdapterPosition();
                listener.onItemAction(v, enterprises.get(position), "btnDetail");
            }
        });
        ((ViewEnterpriseItemLayoutBinding) holder.binding).btnAgain.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAbsoluteAdapterPosition();
                listener.onItemAction(v, enterprises.get(position), "btnAgain");
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnterpriseInfo enterpriseInfo = enterprises.get(position);
        ViewEnterpriseItemLayoutBinding binding = (ViewEnterpriseItemLayoutBinding) holder.binding;
        if (enterpriseInfo != null) {
            binding.tvName.setText(enterpriseInfo.getCompanyName());
            // The badge is the first character of the company name, so the name must have at least
            // one character.
            binding.tvLogo.setText(enterpriseInfo.getCompanyName().substring(0, 1));
            // A switch on a String throws NullPointerException for null, so status must be set.
            // ENT_PAY rows defer to a second status field, and the other states map directly. A
            // value that matches no case changes none of the status views or buttons.
            switch (enterpriseInfo.getStatus()) {
                case "ENT_PAY":
                    // The sub-states follow the same pattern as the top-level ones. SUCCESS shows
                    // only Detail, in green. FAILURE and INVALID show Again and Detail, in the
                    // failure colour. ACTION shows only Continue.
                    switch (enterpriseInfo.getEntPayAuthStatus()) {
                        case "SUCCESS":
                            binding.tvStatus.setText(R.string.auth_flow_ok);
                            binding.tvStatus.setTextColor(holder.itemView.getResources().getColor(R.color.colorGreen));
                            binding.btnAgain.setVisibility(View.GONE);
                            binding.btnContinue.setVisibility(View.GONE);
                            binding.btnDetail.setVisibility(View.VISIBLE);
                            break;
                        case "FAILURE":
                        case "INVALID":
                            binding.tvStatus.setText(R.string.auth_flow_ko);
                            binding.tvStatus.setTextColor(holder.itemView.getResources().getColor(R.color.scan_line_color));
                            binding.btnAgain.setVisibility(View.VISIBLE);
                            binding.btnContinue.setVisibility(View.GONE);
                            binding.btnDetail.setVisibility(View.VISIBLE);
                            break;
                        case "ACTION":
                            binding.tvStatus.setText(R.string.auth_steps_no);
                            binding.tvStatus.setTextColor(holder.itemView.getResources().getColor(R.color.colorAccent));
                            binding.btnAgain.setVisibility(View.GONE);
                            binding.btnContinue.setVisibility(View.VISIBLE);
                            binding.btnDetail.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                    break;
                case "WAIT_AUDIT":
                    binding.tvStatus.setText(R.string.auth_flow_need);
                    binding.tvStatus.setTextColor(holder.itemView.getResources().getColor(R.color.colorAccent));
                    binding.btnAgain.setVisibility(View.GONE);
                    binding.btnContinue.setVisibility(View.GONE);
                    binding.btnDetail.setVisibility(View.VISIBLE);
                    break;
                case "FAILED":
                    binding.tvStatus.setText(R.string.auth_flow_ko);
                    binding.tvStatus.setTextColor(holder.itemView.getResources().getColor(R.color.scan_line_color));
                    binding.btnAgain.setVisibility(View.VISIBLE);
                    binding.btnContinue.setVisibility(View.GONE);
                    binding.btnDetail.setVisibility(View.VISIBLE);
                    break;
                case "WAIT_SUBMIT":
                    binding.tvStatus.setText(R.string.auth_flow_auth);
                    binding.tvStatus.setTextColor(holder.itemView.getResources().getColor(R.color.colorAccent));
                    binding.btnAgain.setVisibility(View.GONE);
                    binding.btnContinue.setVisibility(View.VISIBLE);
                    binding.btnDetail.setVisibility(View.GONE);
                    break;
                case "SUCCESS":
                    binding.tvStatus.setText(R.string.auth_flow_ok);
                    binding.tvStatus.setTextColor(holder.itemView.getResources().getColor(R.color.colorGreen));
                    binding.btnAgain.setVisibility(View.GONE);
                    binding.btnContinue.setVisibility(View.GONE);
                    binding.btnDetail.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // Shows only the text before the first space; for example, "day time" shows "day". A
            // value with no space is shown whole. createDate must be non-null.
            String[] split = enterpriseInfo.getCreateDate().split(" ");
            binding.tvDate.setText(split[0]);
        }
    }

    /**
     * Ids equal positions, so an id names a row slot rather than a particular enterprise.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
