/*
 * Displays order summaries: who the order is for, its payment and flow status, validity, customer
 * and creation time, and action buttons chosen by the order state. The list is supplied through
 * setOrders and the listener through setListener, both after construction, and clicks made before
 * setListener are ignored. Each button handler is wired once per holder. It resolves the holder's
 * current position to an OrderInfo and passes it on with a string naming the button.
 * onBindViewHolder first hides every optional button and price view, then reveals only those the
 * order's state calls for.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.adapter.listener.OnItemActionListener;
import cn.valnetia.smart.cert.manager.bean.OrderInfo;
import cn.valnetia.smart.cert.manager.databinding.ViewOrderItemLayoutBinding;
import cn.valnetia.smart.cert.manager.account.StoreAccess;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Set through setListener; while it is null, button clicks do nothing.
     */
    private OnItemActionListener<OrderInfo> listener;
    private List<OrderInfo> orders;

    @SuppressLint("NotifyDataSetChanged")
    public void setOrders(List<OrderInfo> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewOrderItemLayoutBinding binding = ViewOrderItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder holder = new ViewHolder(binding);
        ((ViewOrderItemLayoutBinding) holder.binding).btnGoCert.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The action string matches the button's binding field name; the other five
                // handlers follow the same pattern with their own names.
                listener.onItemAction(v, orders.get(position), "btnGoCert");
            }
        });
        ((ViewOrderItemLayoutBinding) holder.binding).btnCause.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                listener.onItemAction(v, orders.get(position), "btnCause");
            }
        });
        ((ViewOrderItemLayoutBinding) holder.binding).btnInvoice.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                listener.onItemAction(v, orders.get(position), "btnInvoice");
            }
        });
        ((ViewOrderItemLayoutBinding) holder.binding).btnUpload.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                listener.onItemAction(v, orders.get(position), "btnUpload");
            }
        });
        ((ViewOrderItemLayoutBinding) holder.binding).btnPay.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                listener.onItemAction(v, orders.get(position), "btnPay");
            }
        });
        ((ViewOrderItemLayoutBinding) holder.binding).btnClose.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                listener.onItemAction(v, orders.get(position), "btnClose");
            }
        });
        return holder;
    }

    public void setListener(OnItemActionListener<OrderInfo> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderInfo orderInfo = orders.get(position);
        ViewOrderItemLayoutBinding binding = (ViewOrderItemLayoutBinding) holder.binding;
        if (orderInfo != null) {
            // Personal orders show the signed-in user's name from the stored session, while
            // company orders show the company name carried on the order. Other order types skip
            // this block.
            if ("PERSON_ORDER".equals(orderInfo.getCertOrderType())) {
                binding.tvName.setText(StoreAccess.getUserSession().getUserName());
                binding.tvCertType.setText(R.string.order_personal_type);
                binding.ivIcon.setImageResource(R.drawable.ic_log_out_black);
            } else if ("COMPANY_ORDER".equals(orderInfo.getCertOrderType())) {
                binding.tvName.setText(orderInfo.getCompanyName());
                binding.tvCertType.setText(R.string.order_enterprise_type);
                binding.ivIcon.setImageResource(R.drawable.ic_tool_pad);
            }
            // payText
            binding.tvStatus.setText(orderInfo.getPayText());
            // orderPrice
            binding.tvPirce.setVisibility(View.GONE);
            // The price views start hidden and are shown again only in the WAIT_PAY case below.
            binding.tvSumPirce.setVisibility(View.GONE);
            binding.tvSumLable.setVisibility(View.GONE);
            // validityName
            binding.tvValidDate.setText(orderInfo.getValidityName());
            // customerName
            binding.tvCustom.setText(orderInfo.getCustomerName());
            // stateText
            binding.tvFlowStatus.setText(orderInfo.getStateText());
            // createDate
            String content = "yyyy-MM-dd HH:mm:ss";
            // The pattern gives a full date and 24-hour time, formatted in the device's default
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(content, Locale.CHINA);
            // createDate must hold epoch milliseconds as a decimal string, or Long.parseLong
            // throws NumberFormatException. For example, "1000" becomes 1970-01-01 00:00:01 on a
            // device set to UTC.
            String formatted = sdf.format(new Date(Long.parseLong(orderInfo.getCreateDate())));
            binding.tvOrderDate.setText(formatted);

            // All buttons and the invoice text are reset before the state switch because holders
            // are reused. Without the reset, a row that last showed a WAIT_PAY order would keep
            // its Pay and Close buttons.
            binding.btnPay.setVisibility(View.GONE);
            binding.btnCause.setVisibility(View.GONE);
            binding.btnUpload.setVisibility(View.GONE);
            binding.btnGoCert.setVisibility(View.GONE);
            binding.btnClose.setVisibility(View.GONE);
            binding.btnInvoice.setVisibility(View.GONE);
            binding.tvInvoiceStatus.setText("");
            // State must be non-null for the String switch. PAY_SUCCESS and CLOSE only recolour
            // the flow status, and unknown states leave every button hidden as reset above.
            switch (orderInfo.getState()) {
                case "SUCCESS":
                    binding.tvFlowStatus.setTextColor(holder.itemView.getResources().getColor(R.color.colorGreen));
                    binding.btnGoCert.setVisibility(View.VISIBLE);
                    binding.tvInvoiceStatus.setText(orderInfo.getInvoiceText());
                    // An invoice flag of exactly 1 shows the invoice button; any other value keeps
                    // it hidden.
                    if (orderInfo.getInvoice() == 1) {
                        binding.btnInvoice.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnInvoice.setVisibility(View.GONE);
                    }
                    break;
                case "PAY_SUCCESS":
                    binding.tvFlowStatus.setTextColor(holder.itemView.getResources().getColor(R.color.colorAccent));
                    break;
                case "WAIT_ISSUE":
                    binding.tvFlowStatus.setTextColor(holder.itemView.getResources().getColor(R.color.colorAccent));
                    binding.btnGoCert.setVisibility(View.VISIBLE);
                    break;
                case "REVIEW_FAIL":
                    binding.tvFlowStatus.setTextColor(holder.itemView.getResources()
                            .getColor(cn.valnetia.liveness.personal.R.color.scan_line_color));
                    binding.btnCause.setVisibility(View.VISIBLE);
                    binding.btnUpload.setVisibility(View.VISIBLE);
                    break;
                case "WAIT_PAY": // 待支付
                    // This case reads the colour through ContextCompat using the holder's stored
                    // context, while the other cases go through the item view's Resources.
                    binding.tvFlowStatus.setTextColor(ContextCompat.getColor(holder.context, R.color.colorDark));
                    binding.btnPay.setVisibility(View.VISIBLE);
                    binding.btnClose.setVisibility(View.VISIBLE);
                    // Prefixes the price with the fullwidth currency sign U+FFE5 and shows it as
                    // both the unit price and the total. For example, a price of 99 appears as ￥99
                    // in both places.
                    binding.tvPirce.setText(String.format("\uffe5%s", orderInfo.getPrice()));
                    binding.tvSumPirce.setText(String.format("\uffe5%s", orderInfo.getPrice()));
                    binding.tvPirce.setVisibility(View.VISIBLE);
                    binding.tvSumPirce.setVisibility(View.VISIBLE);
                    binding.tvSumLable.setVisibility(View.VISIBLE);
                    break;
                case "CLOSE":
                    binding.tvFlowStatus.setTextColor(holder.itemView.getResources().getColor(R.color.colorDark));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Ids equal positions, so they do not stay with an order when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
