/*
 * Collects free-text feedback and posts it to the feedback endpoint, closing the screen once the
 * server reports success. The back area and the submit button both go through onViewClicked, and
 * submission stops with a toast when the text is empty.
 */
package com.fj.fj.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.tools.NetTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

  @BindView(R.id.back_rv)
  RelativeLayout backRv;
  @BindView(R.id.submit_btn)
  Button submitBtn;
  @BindView(R.id.feedback_et)
  EditText feedbackEt;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    ButterKnife.bind(this);
  }

  private void feedback() {

    // Only an empty string is refused; text made only of whitespace passes and is sent.
    if(TextUtils.isEmpty(feedbackEt.getText().toString())){
      ToastUtils.showShort("意见反馈不能为空");
      return;
    }

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("Content",feedbackEt.getText().toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Only succ is overridden here, and it alone finishes the screen after the confirmation toast.
    NetTools.connect("feedback/submit", this, jsonObject, new NetTools.JudgeCode() {
      @Override
      public void succ(String result) {
        ToastUtils.showShort("意见反馈成功");
        finish();
      }

    });
  }

  @OnClick({R.id.back_rv, R.id.submit_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_rv:
        finish();
        break;
      case R.id.submit_btn:
        feedback();
        break;
    }
  }
}
