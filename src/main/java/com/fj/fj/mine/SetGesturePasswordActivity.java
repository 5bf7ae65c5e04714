/*
 * Lets the user set a gesture password by drawing it twice. init builds a GestureContentView
 * inside gestureContainer, and its callback receives each drawn code. Codes shorter than four
 * characters are rejected, and the first valid code is remembered. A later code that matches it is
 * saved to the user preferences under the key guest, and the screen closes. A mismatch shows a red
 * tip with a shake animation and waits for another attempt, compared against the same first code.
 */
package com.fj.fj.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.lib.GestureContentView;
import com.fj.fj.lib.GestureDrawline;

/**
 * 设置手势密码
 */
public class SetGesturePasswordActivity extends BaseActivity {

    private int mParamIntentCode;
    @BindView(R.id.gesture_container)
    FrameLayout gestureContainer;
    @BindView(R.id.text_tip)
    TextView textTip;
    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    // 第一次输入
    private boolean mIsFirstInput = true;
    // 原密码
    private String mFirstPassword = null;
    //再次输入的密码
    private String mConfirmPassword = null;
    // 手势密码输入界面
    private GestureContentView mGestureContentView;

    /**
     * 初始化
     */
    private void init() {
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String passWord) {
                // An invalid drawing returns before mIsFirstInput changes, so it counts as neither
                // the first nor the confirming attempt.
                if (!isInputPassValidate(passWord)) {
                    textTip.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
                    mGestureContentView.clearDrawlineState(0L);
                    return;
                }
                if (mIsFirstInput) {
                    mFirstPassword = passWord;
                    mGestureContentView.clearDrawlineState(0L);
                } else {
                    // passWord is non-null here, since the length check passed.
                    if (passWord.equals(mFirstPassword)) {
                        Toast.makeText(SetGesturePasswordActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        SPUtils.getInstance("user").put("guest", mFirstPassword);
                        mGestureContentView.clearDrawlineState(0L);
                        finish();

                    } else {
                        textTip.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));

                        // 抖动提示动画
                        Animation shakeAnimation = AnimationUtils.loadAnimation(SetGesturePasswordActivity.this, R.anim.shake);
                        textTip.startAnimation(shakeAnimation);
                        // 保持绘制的线，1.3秒后清除
                        mGestureContentView.clearDrawlineState(1300L);
                    }
                }
                // Set after every valid drawing, so after a mismatch the next drawing is still
                // compared with mFirstPassword. Nothing in this class resets that first code.
                mIsFirstInput = false;
            }

            @Override
            public void checkedSuccess() {

            }

            @Override
            public void checkedFail() {

            }
        });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(gestureContainer);
    }

    /**
     * 输入的密码是否符合要求（至少4个点）
     */
    private boolean isInputPassValidate(String inputPassword) {
        // TextUtils.isEmpty also covers null, so null, empty and one- to three-character codes
        // fail, while a four-character code passes.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gesture_password);
        ButterKnife.bind(this);
        // init needs gestureContainer and textTip, so it runs after binding.
        init();
    }


    @OnClick(R.id.back_rv)
    public void onViewClicked() {
        finish();
    }
}
