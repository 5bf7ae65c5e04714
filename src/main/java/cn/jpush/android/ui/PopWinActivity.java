/*
 * Activity that searches its intent's extras for a PushEntity and shows that message's title and
 * content in a single TextView.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.jpush.android.data.PushEntity;

/** Shows the push message it was opened with (CommonUtils.buildPushIntent): title, then content. */
public class PopWinActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        Bundle extras = getIntent().getExtras();
        // With no extras, the key set of an empty Bundle is looped over, so the null extras are
        // never read.
        for (String key : extras != null ? extras.keySet() : new Bundle().keySet()) {
            // If several extras hold a PushEntity, the last one visited wins; if none do, the text
            // stays empty.
            if (extras.get(key) instanceof PushEntity) {
                PushEntity message = (PushEntity) extras.get(key);
                text.setText(message.title + "\n" + message.content);
            }
        }
        setContentView(text);
    }
}
