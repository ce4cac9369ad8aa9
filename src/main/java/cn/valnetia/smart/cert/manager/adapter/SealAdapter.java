/*
 * Binds seal entries to rows that show either the seal image, downloaded from its address, or a
 * text placeholder. The caller sets a serial number and customer id that every row shares. When a
 * row without an image is tapped, both go back through SealClickListener with that row's seal
 * type. setSeals replaces the whole list and redraws all rows. The ImageView tag ties each image
 * download to the entry it was started for.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.custom.smartnet.SmartNet;
import cn.valnetia.custom.smartnet.callback.BitmapCallback;
import cn.valnetia.custom.smartnet.model.Response;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.databinding.ViewSealItemLayoutBinding;
import cn.valnetia.smart.cert.manager.network.dto.SealListDto;

import java.util.List;

public class SealAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Stays null until setSeals is called; getItemCount reports 0 in that case.
     */
    private List<SealListDto.SealDto> seals;

    private SealClickListener listener;

    /**
     * Shared by every row and set by the caller before taps happen; tap callbacks read the current
     * value, not a copy taken at bind time.
     */
    private String serialNumber;
    private String customerId;

    public SealAdapter(SealClickListener listener) {
        this.listener = listener;
    }

    public void setListener(SealClickListener listener) {
        this.listener = listener;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public int getItemCount() {
        return seals != null ? seals.size() : 0;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewSealItemLayoutBinding> viewHolder = new ViewHolder<>(ViewSealItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        viewHolder.binding.llSealBg.setOnClickListener(view -> {
            if (listener != null) {
                int position = viewHolder.getAbsoluteAdapterPosition();
                // A holder with no current adapter position ignores the tap, because it cannot be
                // matched to an entry.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Only rows with no image respond to taps. The listener gets the adapter-wide
                // serial number and customer id plus this row's seal type.
                if (!seals.get(position).isHasImage()){
                    listener.onSealClick(viewHolder.itemView, serialNumber, customerId, seals.get(position).getSealType());
                }
            }
        });

        return viewHolder;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSeals(List<SealListDto.SealDto> seals) {
        this.seals = seals;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        SealListDto.SealDto sealDto = seals.get(position);

        if(sealDto!=null) {
            ViewSealItemLayoutBinding binding = ((ViewSealItemLayoutBinding) holder.getBinding());
            // The tag records which entry this view now shows, so the download callback can tell
            // whether the holder was rebound meanwhile.
            binding.ivSeal.setTag(sealDto);

            if(sealDto.isHasImage()){
                // Personal seals use the plain background and hide the type label. Every other
                // type uses the alternate background and shows its type text.
                if("person_seal".equals(sealDto.getSealType())){
                    binding.llSealBg.setBackgroundResource(R.drawable.seal_item_bg);
                    binding.llSealType.setVisibility(View.GONE);
                } else {
                    binding.llSealBg.setBackgroundResource(R.drawable.seal_gong_item_bg);
                    binding.tvSealType.setText(sealDto.getSealTypeText());
                    binding.llSealType.setVisibility(View.VISIBLE);
                }

                binding.tvSealTit.setVisibility(View.GONE);
                binding.tvSealDesc.setVisibility(View.GONE);

                // Requests the seal image asynchronously as an RGB_565 bitmap, scaled with
                // CENTER_INSIDE.
                SmartNet.get(sealDto.getSeal())
                        .execute(new BitmapCallback(0, 0, Bitmap.Config.RGB_565,
                                ImageView.ScaleType.CENTER_INSIDE) {

                            @Override
                            public void onSuccess(Response<Bitmap> resource) {
                                // A recycled holder can be rebound to another entry before the
                                // download ends. The identity check against the tag drops such
                                // results, so the image lands only on the row still showing this
                                // entry.
                                if (resource.body() != null && binding.ivSeal.getTag() == sealDto) {
                                    binding.ivSeal.setImageBitmap(resource.body());
                                    binding.ivSeal.setVisibility(View.VISIBLE);

                                }
                            }

                            @Override
                            public void onError(Response<Bitmap> resource) {

                            }

                        });
            } else {
                binding.tvSealDesc.setVisibility(View.VISIBLE);
                // Clearing the drawable and hiding the view removes any image left from an earlier
                // binding of this recycled holder.
                binding.ivSeal.setImageDrawable(null);
                binding.ivSeal.setVisibility(View.GONE);

                // Personal seals get a help icon at the start of the title. Other types clear the
                // icon explicitly, because a recycled holder may still carry it.
                if("person_seal".equals(sealDto.getSealType())){
                    binding.llSealType.setVisibility(View.GONE);
                    binding.tvSealTit.setText(R.string.stamp_cert_no_person_tip);
                    Drawable drawable = ContextCompat.getDrawable(holder.context, R.drawable.icon_help);
                    binding.tvSealTit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }else{
                    binding.tvSealTit.setText(R.string.seals_no_image);
                    binding.tvSealTit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    binding.tvSealType.setText(sealDto.getSealTypeText());
                    binding.llSealType.setVisibility(View.VISIBLE);
                }

                binding.tvSealTit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots in the list rather than particular seals.
        return position;
    }

    /**
     * This adapter only calls onSealClick. SealCustomerAdapter raises onCustomerEdit through the
     * same listener instance.
     */
    public interface SealClickListener {
        void onSealClick(View view, String serialNumber, String customerId, String sealType);
        void onCustomerEdit(View view, String customerId);
    }
}
