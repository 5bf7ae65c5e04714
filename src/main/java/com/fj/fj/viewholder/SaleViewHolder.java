/*
 * Binds one coupon to a list row. It sets the amount, the rules text and the validity line, then
 * colours the row. The coupon type picks the texts: 501 and 502 parse a JSON rule, and 521 uses
 * fixed texts and fetches its remaining allowance over the network. The state picks the style:
 * 1301 gets the coloured look, and any other state is greyed out. The timeTv tag links the
 * asynchronous reply to the coupon that is bound at the moment the reply arrives.
 */
package com.fj.fj.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.bean.CouponRule;
import com.fj.fj.bean.EncBenefitRemain;
import com.fj.fj.bean.Sale;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.NumberFormatUtils;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleViewHolder extends BaseViewHolder<Sale> {
    private TextView moneyTv,nameTv,termTv,timeTv;
    private LinearLayout saleBg;
    private TextView typeTv;
    private TextView gljTv;
    private LinearLayout useInfo;

    private Context mContext;
    /**
     * The context must be an Activity, because setRemainNum casts it for NetTools.connect.
     */
    public SaleViewHolder(ViewGroup parent, @LayoutRes int res,Context context) {
        super(parent, res);
        moneyTv = $(R.id.money_tv);
        nameTv = $(R.id.name_tv);
        termTv = $(R.id.term_tv);
        timeTv = $(R.id.time_tv);
        saleBg = $(R.id.sale_bg);
        typeTv = $(R.id.tv_type_name);
        gljTv = $(R.id.tv_gulijin);
        useInfo = $(R.id.ll_use_info);

        this.mContext = context;
    }

    /**
     * Fills the view asynchronously with the remaining amount, shown as a whole number by integer
     * division by 100, so 12345 shows as 123. An empty response leaves the view empty, and an answer
     * that comes after the row was bound to another coupon is dropped.
     */
    private void setRemainNum(final TextView view) {
        // The tag is read before the request goes out and is compared by reference on reply. If
        // the row was rebound meanwhile, the tags differ and the answer is ignored.
        final Object bound = view.getTag();
        JSONObject params = new JSONObject();
        try {
            params.put("QuotaName", "quota");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("/quota/getnumberquotasum", (Activity) mContext, params, new NetTools.JudgeCode() {
            @Override
            public void succ(String json) {
                if (TextUtils.isEmpty(json)){
                    return;
                }
                EncBenefitRemain remain = new Gson().fromJson(json, EncBenefitRemain.class);
                if (remain!=null && view.getTag() == bound){
                    view.setText(String.format("剩余鼓励金额度: %d元",remain.getRemainNumber()/100));
                }
            }
        });
    }

    @Override
    public void setData(Sale data) {
        super.setData(data);
        // The coupon this row shows now, for setRemainNum's late answers.
        timeTv.setTag(data);
        moneyTv.setText(data.getLogo());
        CouponRule couponRule;
        // Types other than 501, 502 and 521 change none of the views in this switch, so they keep
        // what the previous binding set.
        switch (data.getCouponType()) {
            case 502:
                // Doubled backslashes are removed from the rule string before parsing. Only this
                // type does that.
                couponRule = new Gson().fromJson(data.getCouponRule().replace("\\\\", ""), CouponRule.class);
                if(couponRule!=null) {
                    termTv.setText(String.format("适用于%d天以上的标",couponRule.getDayMin()));
                    // The minimum is stored in hundredths. A moneyMin of 500000 divides to 5000
                    // and is then formatted by getFormatNumberWithNoDigital.
                    nameTv.setText(String.format("投资金额≥%s元可用", NumberFormatUtils.getFormatNumberWithNoDigital(couponRule.getMoneyMin()/100)));
                }
                useInfo.setVisibility(View.VISIBLE);
                gljTv.setVisibility(View.GONE);
                break;
            case 521:
                if (!TextUtils.isEmpty(data.getCouponDesc())){
                    gljTv.setText(data.getCouponDesc());
                }
                useInfo.setVisibility(View.VISIBLE);
                gljTv.setVisibility(View.GONE);

                nameTv.setText("本次投资可返现");
                termTv.setText("投资成功后鼓励金将以返现形式发放至您的账户余额");

                break;
            case 501:
                couponRule = new Gson().fromJson(data.getCouponRule(), CouponRule.class);
                if(couponRule!=null) {
                    termTv.setText(String.format("适用于%d天以上的标",couponRule.getDayMin()));
                    // Unlike type 502, the minimum here is printed as a raw integer after division
                    // by 100, so 500000 shows as 5000 with no formatting.
                    nameTv.setText(String.format("投资金额≥%d元可用", couponRule.getMoneyMin()/100));
                }
                useInfo.setVisibility(View.VISIBLE);
                gljTv.setVisibility(View.GONE);
                break;

        }
        // Type 521 has no expiry line. The text is cleared first, so a recycled row does not show
        // the old date while the request is pending. The tag set above must already hold this
        // coupon before setRemainNum captures it.
        if (data.getCouponType()==521){
            timeTv.setText("");
            setRemainNum(timeTv);
        }else {
            // The first ten characters of the end time are kept. The end time must be at least ten
            // characters long, or substring throws.
            timeTv.setText(String.format("有效期%s", data.getEndTime().substring(0, 10)));
        }

        // Other coupon types match none of the branches below, so the background, money colour and
        // type label stay as the previous binding left them.
        if (data.getState() == 1301) {
            nameTv.setTextColor(Color.parseColor("#333333"));
            typeTv.setTextColor(Color.parseColor("#333333"));
            if (data.getCouponType() == 501) {
                saleBg.setBackgroundResource(R.mipmap.redcoupon);
                moneyTv.setTextColor(Color.parseColor("#FF806F"));
                typeTv.setText("红包");
            } else if (data.getCouponType() == 502) {
                saleBg.setBackgroundResource(R.mipmap.goldcoupon);
                moneyTv.setTextColor(Color.parseColor("#53CAF5"));
                typeTv.setText("加息券");
            } else if (data.getCouponType() == 521) {
                saleBg.setBackgroundResource(R.mipmap.new_glj);
                moneyTv.setTextColor(Color.parseColor("#FA7A3B"));
                typeTv.setText("鼓励金");
            }
        } else {
            moneyTv.setTextColor(Color.parseColor("#999999"));
            saleBg.setBackgroundResource(R.mipmap.ashcoupon);
            nameTv.setTextColor(Color.parseColor("#999999"));
            typeTv.setTextColor(Color.parseColor("#999999"));
            if (data.getCouponType() == 501) {
                typeTv.setText("红包");
            } else if (data.getCouponType() == 502) {
                typeTv.setText("加息券");
            } else if (data.getCouponType() == 521) {
                typeTv.setText("鼓励金");
            }
        }
    }
}
