/*
 * Runs a health metrics upload as a scheduled job. onStartJob passes the token from the job extras
 * to MetricsUploadManager.checkFromJob with a completion callback, and returns true so the job
 * stays open until that callback calls jobFinished. onStopJob clears that start's flag, tells the
 * manager the job stopped, and asks for no reschedule.
 */
package com.caltenex.band.my.health.metricsupload;

import android.app.job.JobParameters;
import android.app.job.JobService;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HealthMetricsUploadJobService extends JobService {
    /**
     * Flag of the latest start, shared with onStopJob so it can silence that start's callback.
     */
    private AtomicBoolean active;

    @Override
    public boolean onStartJob(JobParameters params) {
        AtomicBoolean currentJob = new AtomicBoolean(true);
        active = currentJob;
        String token = params.getExtras().getString(
                "health_metrics_upload_token",
                ""
        );
        MetricsUploadManager.getInstance().checkFromJob(token, () -> {
            // The flag goes from true to false once, so jobFinished runs at most once per start,
            // and never after onStopJob cleared it.
            if (currentJob.compareAndSet(true, false)) {
                jobFinished(params, false);
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        AtomicBoolean currentJob = active;
        if (currentJob != null) {
            currentJob.set(false);
        }
        String token = params.getExtras().getString(
                "health_metrics_upload_token",
                ""
        );
        MetricsUploadManager.getInstance().onJobStopped(token);
        return false;
    }
}
