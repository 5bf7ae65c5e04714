package cn.jpush.android.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

/** Scheduled jobs (a network came up, or the persisted keep-alive job) wake the push service like the alarm. */
public class PushJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        sendBroadcast(new Intent(this, AlarmReceiver.class));
        // false: the broadcast is all the work, so the job ends here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Nothing is left to cancel; false means no reschedule.
        return false;
    }
}
