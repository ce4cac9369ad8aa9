/*
 * A bottom popup that shows six payment notes plus a cancel action, each note being a string
 * resource with one accent-colored range. The amount given to the constructor is formatted into
 * the fifth note, and its printed length sizes that note's colored range. v() looks up the views,
 * builds the spans, wires the cancel click and then calls refresh(), which reruns c() to apply the
 * text, divider and background colors. Without a caller's listener, the cancel click calls g().
 */
package cn.valnetia.smart.cert.manager.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.valnetia.custom.xpopup.core.BottomPopupView;
import cn.valnetia.custom.xpopup.util.e_2;
import cn.valnetia.lib.base.R;

@SuppressLint("ViewConstructor")
public class PaymentBottomPopupView extends BottomPopupView {

    private final float amount;
    private TextView cancelView;
    private View.OnClickListener clickListener;

    public PaymentBottomPopupView(@NonNull Context context, @NonNull Float money) {
        super(context);

        A();
        // The Float is unboxed here, so a null money throws NullPointerException.
        amount = money;

    }


    @Override
    protected int getImplLayoutId() {
        return 2131427345;
    }

    protected void refresh() {
        c();
    }

    @Override
    protected void c() {
        super.c();
        if (cancelView != null) {
            cancelView.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
        }
        findViewById(R.id.xpopup_divider).setBackgroundColor(getResources().getColor(R.color._xpopup_list_divider));
        getPopupImplView().setBackground(e_2.a(getResources().getColor(R.color._xpopup_light_color), r.n, r.n, 0, 0));
    }

    @Override
    protected void v() {
        super.v();
        cancelView = findViewById(R.id.tv_cancel);
        TextView payTipOne = findViewById(cn.valnetia.smart.cert.manager.R.id.pay_tip_1);
        TextView payTipTwo = findViewById(cn.valnetia.smart.cert.manager.R.id.pay_tip_2);
        TextView payTipThree = findViewById(cn.valnetia.smart.cert.manager.R.id.pay_tip_3);
        TextView payTipFour = findViewById(cn.valnetia.smart.cert.manager.R.id.pay_tip_4);
        TextView payTipFive = findViewById(cn.valnetia.smart.cert.manager.R.id.pay_tip_5);
        TextView payTipSix = findViewById(cn.valnetia.smart.cert.manager.R.id.pay_tip_6);
        // The colored ranges are fixed character offsets into each resource string. If those
        // strings are edited or translated, the offsets must be updated too, because an end past
        // the text length makes setSpan throw.
        SpannableStringBuilder partOne = new SpannableStringBuilder(getContext().getString(2131755539));
        partOne.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTipOne.setText(partOne);
        SpannableStringBuilder partTwo = new SpannableStringBuilder(getContext().getString(2131755540));
        partTwo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTipTwo.setText(partTwo);
        SpannableStringBuilder partThree = new SpannableStringBuilder(getContext().getString(2131755541));
        // The third note is colored from offset 12 to its end, so it fits any text that is at
        // least 12 characters long.
        partThree.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 12, getContext().getString(2131755541).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTipThree.setText(partThree);
        SpannableStringBuilder part4 = new SpannableStringBuilder(getContext().getString(2131755542));
        part4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTipFour.setText(part4);
        // The hanging indent is 8 dp converted to pixels, for example 24 px at density 3. It
        // applies to the lines after the first line of the fifth note.
        LeadingMarginSpan leadingMargin = new LeadingMarginSpan.Standard(0, (int) (getResources().getDisplayMetrics().density * 8));
        // For an amount of 12.5, String.valueOf gives "12.5", so the colored range covers offsets
        // 15 to 19. This assumes the amount is printed at offset 15 in that same form.
        SpannableStringBuilder part5 = new SpannableStringBuilder(getContext().getString(2131755543, amount));
        part5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 15, 15 + String.valueOf(amount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        part5.setSpan(leadingMargin, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTipFive.setText(part5);
        SpannableStringBuilder part6 = new SpannableStringBuilder(getContext().getString(2131755544));
        part6.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTipSix.setText(part6);
        if (cancelView != null) {
            cancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, g() is not called here.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    } else {
                        g();
                    }
                }
            });
        }
        // Called last so that c() can color the cancel view found above.
        refresh();
    }


    public PaymentBottomPopupView setClickListener(OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

}
