package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;

import cn.jiguang.api.SdkType;
import cn.jiguang.connect.SessionManager;

/** Opened from a push message: hands its intent to the push module and closes. */
public class PushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.postEvent(SdkType.JPUSH.name(), getIntent());
        // Closes at once after handing the intent to the JPUSH event, so this activity never stays
        // on screen.
        finish();
    }
}
