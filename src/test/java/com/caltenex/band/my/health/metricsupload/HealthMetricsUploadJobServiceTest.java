/*
 * Tests that enqueuing one metrics record schedules a job for HealthMetricsUploadJobService, and
 * that running that job posts the record exactly once to a local MetricsServer. The server's
 * address reaches the upload through the metrics.base_url system property, which the finally block
 * clears after stopping the server. parameters builds the JobParameters by reflection from the
 * scheduled job's id and extras.
 */
package com.caltenex.band.my.health.metricsupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.os.PersistableBundle;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

import stub.metrics.MetricsServer;

@RunWith(RobolectricTestRunner.class)
public class HealthMetricsUploadJobServiceTest {

    /** The parameters the system hands a job: its id and extras, all else empty. */
    private static JobParameters parameters(int jobId, PersistableBundle extras) throws Exception {
        // Takes the constructor with the most parameters; on a tie, the first one found is kept.
        Constructor<?> widest = null;
        for (Constructor<?> constructor : JobParameters.class.getDeclaredConstructors()) {
            if (widest == null || constructor.getParameterCount() > widest.getParameterCount()) widest = constructor;
        }
        Class<?>[] types = widest.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idSet = false;
        // The first int gets the job id, later ints get 0, booleans get false, and
        // PersistableBundle gets the extras; every other type stays null.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class && !idSet) {
                args[i] = jobId;
                idSet = true;
            } else if (types[i] == int.class) {
                args[i] = 0;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == PersistableBundle.class) {
                args[i] = extras;
            }
        }
        // Required because the chosen constructor need not be accessible.
        widest.setAccessible(true);
        return (JobParameters) widest.newInstance(args);
    }

    @Test
    public void scheduledJobSendsThePendingMetricsToTheServerOnce() throws Exception {
        MetricsServer server = MetricsServer.start(0);
        // Set before enqueueing, so the upload targets the test server.
        System.setProperty("metrics.base_url", server.baseUrl());
        try {
            JsonObject day = new JsonObject();
            day.addProperty("date", "2026-12-24");
            day.addProperty("steps", 8042);
            MetricsUploadManager.getInstance().enqueue(day);
            // Takes the first pending job, the one the enqueue is expected to have scheduled.
            JobInfo job = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class)
                    .getAllPendingJobs().get(0);
            assertEquals(HealthMetricsUploadJobService.class.getName(), job.getService().getClassName());

            HealthMetricsUploadJobService service = Robolectric.setupService(HealthMetricsUploadJobService.class);
            // True means the work goes on after onStartJob returns. The loop below polls for up to
            // about 5 s until the job reports finished.
            assertTrue(service.onStartJob(parameters(job.getId(), job.getExtras())));
            for (int i = 0; i < 500 && !shadowOf(service).getIsJobFinished(); i++) Thread.sleep(10);
            assertEquals(1, server.received().size());
            // The single request body carries the enqueued step count.
            assertEquals(8042, server.received().get(0).getAsJsonObject().get("steps").getAsInt());

            // The same job again finds nothing pending and finishes without sending.
            HealthMetricsUploadJobService again = Robolectric.setupService(HealthMetricsUploadJobService.class);
            again.onStartJob(parameters(job.getId(), job.getExtras()));
            // There is no waiting here: with nothing pending, the job must already be finished
            // when onStartJob returns.
            assertTrue(shadowOf(again).getIsJobFinished());
            assertEquals(1, server.received().size());
        } finally {
            server.stop();
            System.clearProperty("metrics.base_url");
        }
    }
}
