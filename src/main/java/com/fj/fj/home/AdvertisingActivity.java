/*
 * Splash screen that shows a skip button counting down four seconds, then calls
 * goToMainActivityOrGuideActivity either when the timer finishes or when the button is tapped.
 * onCreate binds the button in initView before startClock runs, because each timer tick writes to
 * that button.
 */
package com.fj.fj.home;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;

public class AdvertisingActivity extends BaseActivity implements View.OnClickListener {
    private Button mSpJumpBtn;

    //倒计时4秒，一次1秒
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2999 ms remaining shows as 2s.
            mSpJumpBtn.setText("跳过(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            mSpJumpBtn.setText("跳过(" + 0 + "s)");
            goToMainActivityOrGuideActivity();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        checkSDCardPermission();
        initView();
        startClock();
    }

    private void checkSDCardPermission() {

    }

    private void goToMainActivityOrGuideActivity() {
    }

    private void initView() {
        mSpJumpBtn = (Button) findViewById(R.id.sp_jump_btn);
        mSpJumpBtn.setOnClickListener(this);
    }

    private void startClock() {
        mSpJumpBtn.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling keeps a pending tick or finish from touching the button or navigating
            // after the screen is gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        goToMainActivityOrGuideActivity();
    }
}
