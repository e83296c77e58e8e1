/*
 * Keeps the health metrics that wait for upload and sends them to the metrics server from a
 * scheduled job. enqueue adds one entry and schedules HealthMetricsUploadJobService (any network)
 * with a new token in the extra "health_metrics_upload_token"; a job whose token is not the latest
 * one finishes at once. The upload posts {"metrics": [...]} to the server at the system property
 * "metrics.base_url", else the string metrics_base_url; the entries sent are dropped from the
 * queue only when the server took them, and a failed upload is scheduled again.
 */
package com.caltenex.band.my.health.metricsupload;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.PersistableBundle;
import android.util.Log;

import com.caltenex.band.my.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class MetricsUploadManager {
    static final String EXTRA_TOKEN = "health_metrics_upload_token";
    private static final int JOB_ID = 4101;
    private static final String KEY_PENDING = "pending";
    private static final String KEY_TOKEN = "token";
    private static final MetricsUploadManager INSTANCE = new MetricsUploadManager();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Context context;
    private SharedPreferences preferences;
    private Future<?> running;
    private String runningToken;

    private MetricsUploadManager() {
    }

    public static MetricsUploadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("health_metrics_upload", Context.MODE_PRIVATE);
    }

    /** Queues one entry of metrics and schedules its upload. */
    public synchronized void enqueue(JsonObject metrics) {
        JsonArray pending = pending();
        pending.add(metrics);
        preferences.edit().putString(KEY_PENDING, pending.toString()).apply();
        schedule();
    }

    private void schedule() {
        String token = UUID.randomUUID().toString();
        preferences.edit().putString(KEY_TOKEN, token).apply();
        PersistableBundle extras = new PersistableBundle();
        extras.putString(EXTRA_TOKEN, token);
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(
                new JobInfo.Builder(JOB_ID, new ComponentName(context, HealthMetricsUploadJobService.class))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setExtras(extras)
                        .build());
    }

    public synchronized void checkFromJob(String token, Runnable done) {
        JsonArray batch = pending();
        if (!token.equals(preferences.getString(KEY_TOKEN, null)) || batch.size() == 0) {
            done.run();
            return;
        }
        runningToken = token;
        running = worker.submit(() -> {
            try {
                upload(batch);
                synchronized (this) {
                    JsonArray rest = pending();
                    for (int i = 0; i < batch.size(); i++) rest.remove(0);
                    preferences.edit().putString(KEY_PENDING, rest.toString()).apply();
                }
            } catch (IOException e) {
                Log.e("MetricsUpload", "upload failed", e);
                synchronized (this) {
                    if (token.equals(runningToken)) schedule();
                }
            } finally {
                done.run();
            }
        });
    }

    /** The system stopped the job: its upload is cancelled and the entries stay queued. */
    public synchronized void onJobStopped(String token) {
        if (token.equals(runningToken) && running != null) {
            runningToken = null;
            running.cancel(true);
        }
    }

    private JsonArray pending() {
        return JsonParser.parseString(preferences.getString(KEY_PENDING, "[]")).getAsJsonArray();
    }

    private void upload(JsonArray batch) throws IOException {
        String base = System.getProperty("metrics.base_url", context.getString(R.string.metrics_base_url));
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/metrics").openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            JsonObject body = new JsonObject();
            body.add("metrics", batch);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                throw new IOException("metrics server answered " + connection.getResponseCode());
            }
        } finally {
            connection.disconnect();
        }
    }
}
