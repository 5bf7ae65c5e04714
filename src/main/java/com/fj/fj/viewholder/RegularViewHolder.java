/*
 * Binds a Regular product row: rate, term, remaining amount, a promotion tag, a repayment-type
 * tag, and the progress bar with its percentage. Almost every style choice depends on
 * remainNumber. Zero or below gives the gray, sold-out look and the "已售罄" status; a positive value
 * restores the active colours. Each branch sets the view both ways, so recycled rows do not keep a
 * previous item's look.
 */
package com.fj.fj.viewholder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.bean.Regular;
import com.fj.fj.tools.NumberFormatUtils;
import com.fj.fj.tools.StringTools;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 定期宝
 */
public class RegularViewHolder extends BaseViewHolder<Regular> {

    private TextView bidNameTv = $(R.id.bid_name_tv);
    private TextView bidTimeTv = $(R.id.bid_time_tv);
    private TextView bidRateTv = $(R.id.bid_rate_tv);
    private ProgressBar bidWeightPro = $(R.id.bid_weight_pro);
    private TextView bidStatusTv = $(R.id.status_tv);
    private TextView progressRateTv = $(R.id.progress_rate_tv);
    private TextView repaymentTypeTagTv = $(R.id.repayment_type_tag_tv);
    private TextView canBuyTv = $(R.id.can_buy_tv);
    private TextView bidMarkTv = $(R.id.repayment_type_tag2_iv);
    private TextView bidIdTv = $(R.id.bid_id_tv);//项目编号


    public RegularViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(Regular data) {
        super.setData(data);
        bidNameTv.setText(data.getBidName());
        // Gives text such as "NO.57" for id 57.
        bidIdTv.setText(String.format("NO.%d", data.getId()));
        String bidRateBase = NumberFormatUtils.getNumberWithDigital(NumberFormatUtils.div(data.getBidRateBase(), 1000), 1);
        // Splits off the last digit, which is shown in the smaller size before the percent sign.
        String bidRateDecimal = bidRateBase.substring(bidRateBase.length() - 1);
        // The large part keeps everything except the last character, so "8.5" becomes "8." and "5"
        // goes to bidRateDecimal.
        bidRateBase = bidRateBase.substring(0, bidRateBase.length() - 1);

        String bidRateRaise = NumberFormatUtils.getNumberWithDigital(NumberFormatUtils.div(data.getBidRateRaise(), 1000), 1);
        // A zero raise shows only the base rate; otherwise the raise is appended after a plus sign.
        if (bidRateRaise.equals("0.0")) {
            bidRateRaise = bidRateDecimal + "%";
        } else {
            bidRateRaise = bidRateDecimal + "%" + " +" + bidRateRaise + "%";
        }
        // The base is drawn at 24 dp and the rest at 14 dp. Both parts are gray when nothing
        // remains and red otherwise.
        bidRateTv.setText(new SpanUtils()
                .append(bidRateBase)
                .setFontSize(24, true)
                .setForegroundColor(data.getRemainNumber()<=0 ? Color.parseColor("#999999") : Color.parseColor("#FF462D"))
                .append(bidRateRaise).setFontSize(14, true)
                .setForegroundColor(data.getRemainNumber()<=0 ? Color.parseColor("#999999") : Color.parseColor("#FF462D"))
                .create());
        // The day count is dark when the product can still be bought. The " 天" suffix is always
        // gray.
        bidTimeTv.setText(new SpanUtils()
                .append(String.valueOf(data.getDaysLimit()))
                .setFontSize(16, true)
                .setForegroundColor(data.getRemainNumber() > 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"))
                .append(" 天")
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#999999"))
                .create());
        // Integer division turns hundredths into whole yuan and drops any fen, so 123456 shows
        // "1234".
        canBuyTv.setText(new SpanUtils()
                .append("剩余可投 ").setForegroundColor(Color.parseColor("#999999"))
                .append(data.getRemainNumber() / 100 + "").setForegroundColor(data.getRemainNumber() > 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"))
                .append("元").setForegroundColor(Color.parseColor("#999999"))
                .create());
        // The tag shows only for marks 710 and 750 and is hidden for every other mark.
        if (data.getBidMark()==710 || data.getBidMark()==750) {
            bidMarkTv.setVisibility(View.VISIBLE);
        }else {
            bidMarkTv.setVisibility(View.GONE);
        }
        if (data.getBidMark()==710) {//710：新手放送
            bidMarkTv.setTextColor(Color.parseColor("#56CC15"));
            bidMarkTv.setBackgroundResource(R.drawable.bg_stroke_green__corners3);
            bidMarkTv.setText("新手放送");
        } else if (data.getBidMark()==750) {//750：活动热荐
            bidMarkTv.setTextColor(Color.parseColor("#FF462D"));
            bidMarkTv.setBackgroundResource(R.drawable.bg_stroke_red_corner3);
            bidMarkTv.setText("活动热荐");
        }
        // This comes after the 710/750 styling, so a sold-out product's tag ends up gray whichever
        // mark it has.
        if (data.getRemainNumber()<=0){
            bidMarkTv.setTextColor(Color.parseColor("#999999"));
            bidMarkTv.setBackgroundResource(R.drawable.bg_stroke_gray_corner3);
        }
        repaymentTypeTagTv.setText(StringTools.getRepaymentType(data.getBidType()));//还款方式
        // Gives the fraction already sold. A total of 100000 with 25000 left gives 0.75, so the
        // bar is set to 75. The int cast truncates, so 0.999 shows 99.
        double progress = (double) (data.getTotalNumber() - data.getRemainNumber()) / data.getTotalNumber();

        bidWeightPro.setProgress((int) (progress * 100));
        if (data.getRemainNumber()>0) {
            // The bar drawable is switched both ways, so a recycled row never keeps the other
            // state's look.
            bidWeightPro.setProgressDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_progressbar_available));
        } else {
            bidWeightPro.setProgressDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_progressbar_unavailable));
        }
        // The percentage is blue while the product is available and gray once sold out.
        progressRateTv.setText(new SpanUtils()
                .append(NumberFormatUtils.getFormatNumberWithNoDigital(progress * 100) + "%").setForegroundColor(data.getRemainNumber()>0?Color.parseColor("#53CAF5"):Color.parseColor("#999999"))
                .create());
        // Sold out switches the status text to "已售罄" and uses the gray tag background. The else
        // branch restores the active colours, the term status text and the normal tag background.
        if (data.getRemainNumber()<=0){
            bidTimeTv.setTextColor(Color.parseColor("#56534E"));//可投时间
            bidRateTv.setTextColor(Color.parseColor("#56534E"));//年化+加息
            bidStatusTv.setText("已售罄");//项目状态（已售罄）
            canBuyTv.setTextColor(Color.parseColor("#56534E"));//剩余可投
            bidRateTv.setTextColor(Color.parseColor("#56534E"));
            repaymentTypeTagTv.setBackgroundResource(R.drawable.regular_tag1_bg);
        }else {

            bidTimeTv.setTextColor(Color.parseColor("#333333"));//可投时间
            bidRateTv.setTextColor(Color.parseColor("#FF462D"));//年化+加息
            bidStatusTv.setText("预期借款期限");//项目状态

            repaymentTypeTagTv.setBackgroundResource(R.drawable.regular_tag_bg);
        }
    }
}
