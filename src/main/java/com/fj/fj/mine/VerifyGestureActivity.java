/*
 * Unlock screen that checks a drawn gesture against the one stored in the 'user' preferences, then
 * signs the user in again with the saved account and token. A correct gesture starts a login
 * request, and onLoginResult then asks for user info. That JSON replaces App.user before
 * MainActivity opens and this screen closes. A wrong gesture shows a shaking red error tip, and
 * the login link leaves for LoginActivity with the saved phone number.
 */
package com.fj.fj.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.User;
import com.fj.fj.home.MainActivity;
import com.fj.fj.lib.GestureContentView;
import com.fj.fj.lib.GestureDrawline;
import com.fj.fj.tools.NetTools;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VerifyGestureActivity extends BaseActivity {

    @BindView(R.id.text_tip) TextView textTip;
    @BindView(R.id.gesture_container) FrameLayout gestureContainer;
    @BindView(R.id.login_tv) TextView loginTv;

    /**
     * Holds the drawing view so the callbacks can reset its lines. The account and token are read
     * once in init and reused for the login request.
     */
    private GestureContentView mGestureContentView;
    private String mobile;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_gesture);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        final SPUtils spUtils = SPUtils.getInstance("user");
        mobile = spUtils.getString("mobile");
        token = spUtils.getString("token");
        String gesturePassword = spUtils.getString("guest");
        // The true flag and the stored gesture go to the drawing view, which reports back through
        // GestureListener. setParentView then places it inside the container frame.
        mGestureContentView = new GestureContentView(this,
                true, gesturePassword, new GestureListener());

        mGestureContentView.setParentView(gestureContainer);
    }

    class GestureListener implements GestureDrawline.GestureCallBack {

        @Override
        public void onGestureCodeInput(String inputCode) {
        }

        @Override
        public void checkedSuccess() {
            // Lines are cleared at once on success, before the login request starts.
            mGestureContentView.clearDrawlineState(0L);
            Map<String, String> params = new HashMap<>();
            params.put("Account", mobile);
            params.put("Token", token);
            // Uses the no-dialog variant for this request. The callback object is built on this
            // listener, whose onLoginResult continues the flow.
            NetTools.connectWithoutDialog("users/login", VerifyGestureActivity.this, new JSONObject(params),
                    new VerifyGestureLoginJudgeCode(this));
        }

        @Override
        public void checkedFail() {
            // On failure the lines are cleared only after 1300 ms, while the red tip appears and
            // shakes.
            mGestureContentView.clearDrawlineState(1300L);
            textTip.setVisibility(View.VISIBLE);
            textTip.setText(Html.fromHtml("<font color='#c70c1e'>密码错误</font>"));
            Animation shakeAnimation = AnimationUtils.loadAnimation(VerifyGestureActivity.this,
                    R.anim.shake);
            textTip.startAnimation(shakeAnimation);
        }

        /**
         * The response body is not read; the user-info request starts only once login has
         * answered.
         */
        void onLoginResult(String response) {
            getUserInfo();
        }
    }

    void onUserInfoResult(String response) {
        // Gson maps the whole response onto a new User that replaces the shared App.user before
        // the main screen starts.
        App.user = new Gson().fromJson(response, User.class);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.login_tv)
    public void onViewClicked() {
        // Passes the stored mobile as the phone extra and finishes, so back navigation does not
        // return to the gesture check.
        startActivity(new Intent(this, LoginActivity.class).putExtra("phone", mobile));
        finish();
    }

    private void getUserInfo() {
        // Sends an empty JSON object as the body. The callback object is built on this activity,
        // which has onUserInfoResult to consume the reply.
        NetTools.connect("users/getuserinfo", this, new JSONObject(), new VerifyGestureUserInfoJudgeCode(this));
    }
}
