/*
 * Shows messages in a RecyclerView, each row with a title, date, content and an icon that reflects
 * whether the message was read. setMessages replaces the list and refreshes every row. Taps on the
 * row's item view reach the listener together with the position current at tap time.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.bean.MessageInfo;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private final OnItemClickListener listener;
    /**
     * May be null, which getItemCount treats as empty.
     */
    private List<MessageInfo> messages;

    public MessageAdapter(List<MessageInfo> messages, OnItemClickListener listener) {
        this.messages = messages;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMessages(List<MessageInfo> messages) {

        this.messages = messages;

        // A full refresh, because no per-item changes are computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @NonNull
    @Override
    public MessageAdapter.MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MessageAdapter.MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {

        MessageInfo messageInfo = messages.get(position);

        if (messageInfo != null) {

            setTextSafely(holder.titleText, messageInfo.getTitle());

            setTextSafely(holder.dateText, messageInfo.getDate());

            setTextSafely(holder.contentText, messageInfo.getContent());

            // The icon is set in both branches because holders are recycled, so a read icon never
            // lingers on an unread message.
            if (messageInfo.isRead()) {

                holder.iconView.setImageResource(R.mipmap.icon_message_studied);

            } else {
                holder.iconView.setImageResource(R.mipmap.icon_message_unstudied);
            }

            // The listener is replaced on each bind and reads the position when the tap happens,
            // so it stays right after the list shifts. With a null listener the tap does nothing.
            holder.itemClickView.setOnClickListener(view -> {

                if (listener != null) {

                    listener.onItemClick(holder.itemView, holder.getAbsoluteAdapterPosition());
                }
            });
        }
    }

    /**
     * Skips a null text, leaving whatever the recycled view showed before.
     */
    private void setTextSafely(AppCompatTextView textView, String text) {

        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they change when messages move.
        return position;
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;

        AppCompatTextView titleText;

        AppCompatTextView dateText;

        AppCompatTextView contentText;

        /**
         * The only view in the row that gets a click listener from this adapter.
         */
        AppCompatTextView itemClickView;

        MessageViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.icon);

            titleText = itemView.findViewById(R.id.title);

            dateText = itemView.findViewById(R.id.date);

            contentText = itemView.findViewById(R.id.content);

            itemView.findViewById(R.id.divider);

            itemClickView = itemView.findViewById(R.id.item);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
