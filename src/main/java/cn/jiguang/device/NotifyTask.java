package cn.jiguang.device;

import android.content.Context;
import android.widget.Toast;

/** Shows an alert on the main thread when no PushReceiver is there to post it as a notification. */
public final class NotifyTask implements Runnable {
    private final Context context;
    private final String title;

    public NotifyTask(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public void run() {
        // Toast needs a thread with a Looper, which is why this runs on the main thread.
        Toast.makeText(context, title, Toast.LENGTH_LONG).show();
    }
}
