/*
 * The caller creates an instance with from, chains the setters, and then runs it. run compares
 * integer version codes and posts the decision to the UI thread. There it either starts the
 * download at once or shows a dialog whose button starts it. Unset values stay null, and toInt
 * turns them into 0.
 */
package com.telraren.quanwaixingqiu.upload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Version check (run on the thread pool): updates only when the server version is above the local
 * one. A local version below serverUpLoadLocalVersion with handleQzgx true is a forced update (the
 * dialog cannot be cancelled). With isUseCostomDialog true a dialog asks first, otherwise the
 * download starts directly. The system DownloadManager downloads, with notifyTitle as the
 * notification title; tapping the notification after the download installs it.
 */
public class CheckVersionRunnable implements Runnable {
    /**
     * Supplies the local version code, the UI thread, the dialog's context, the download service
     * and the download folder.
     */
    private final Activity activity;
    private String downLoadUrl;
    private boolean handleQzgx;
    private String serverUpLoadLocalVersion;
    private String serverVersion;
    private String updateMsg;
    private boolean useCostomDialog;
    private String notifyTitle;
    private String versionShow;

    private CheckVersionRunnable(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every setter returns this, so the whole setup can be written as one chain before the
     * runnable is handed to an executor.
     */
    public static CheckVersionRunnable from(Activity activity) {
        return new CheckVersionRunnable(activity);
    }

    public CheckVersionRunnable setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
        return this;
    }

    public CheckVersionRunnable setHandleQzgx(boolean handleQzgx) {
        this.handleQzgx = handleQzgx;
        return this;
    }

    public CheckVersionRunnable setServerUpLoadLocalVersion(String serverUpLoadLocalVersion) {
        this.serverUpLoadLocalVersion = serverUpLoadLocalVersion;
        return this;
    }

    public CheckVersionRunnable setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
        return this;
    }

    public CheckVersionRunnable setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
        return this;
    }

    public CheckVersionRunnable isUseCostomDialog(boolean useCostomDialog) {
        this.useCostomDialog = useCostomDialog;
        return this;
    }

    public CheckVersionRunnable setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
        return this;
    }

    public CheckVersionRunnable setVersionShow(String versionShow) {
        this.versionShow = versionShow;
        return this;
    }

    @Override
    public void run() {
        int local = AppUtils.getVersionCode(activity);
        // serverVersion must be a plain integer code. For example "12" against local 11 starts an
        // update, while "1.2" or null parses to 0 and never does.
        if (toInt(serverVersion) <= local) {
            return;
        }
        // For example, with handleQzgx true, local 5 and serverUpLoadLocalVersion "8", the update
        // is forced. If that field is unset it parses to 0, so no update is ever forced.
        boolean force = handleQzgx && local < toInt(serverUpLoadLocalVersion);
        // run may be on a worker thread, so the dialog and the download request go to the UI
        // thread. The isFinishing check skips both if the activity is closing.
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (!useCostomDialog) {
                download();
                return;
            }
            // When forced, the dialog can't be cancelled and has no "以后再说" button, so "立即更新" is
            // the only choice.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle("发现新版本 " + (versionShow == null ? "" : versionShow))
                    .setMessage(updateMsg)
                    .setCancelable(!force)
                    .setPositiveButton("立即更新", (dialog, which) -> download());
            if (!force) {
                builder.setNegativeButton("以后再说", null);
            }
            builder.show();
        });
    }

    private void download() {
        // Saves the file as update.apk in the app's external files Downloads folder with the APK
        // MIME type. The notification is shown during the download and stays after it finishes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downLoadUrl))
                .setTitle(notifyTitle)
                .setDescription(versionShow)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    private static int toInt(String value) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for bad text, so
            // both become 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
