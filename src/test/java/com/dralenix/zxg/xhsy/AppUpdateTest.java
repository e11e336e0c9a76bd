/*
 * Checks the app-update flow against the content server. The first test starts the app and
 * confirms the version dialog. It then follows the progress dialog and the intent that starts the
 * download service. Last, it checks the install intent and compares the saved file byte for byte
 * with the served apk. The second test drives the download manager alone with a path the server
 * does not serve, and checks that the only progress reported is -100.
 */
package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.service.AppUpdateService;
import com.dralenix.zxg.xhsy.service.OkAppUpdateDownloadManager;
import com.dralenix.zxg.xhsy.widget.AppVersionDialog;
import com.dralenix.zxg.xhsy.widget.AppVersionUpdateProgressDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AppUpdateTest extends AppTestBase {

    /** Job 17: a newer server version opens the update dialog; confirming downloads the apk with progress and installs it. */
    @Test
    public void newerVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        Utils.init(app); // the library keeps the Application of the first test in this process
        startApp();
        // The version check answers over the network after start, so waitUntil keeps letting
        // background work and looper time pass until the dialog appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AppVersionDialog);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) ask.findViewById(R.id.tv_update_desc)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();

        // Confirming replaces the latest dialog with the progress dialog before any bytes arrive,
        // so it still reads 0%.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(AppVersionUpdateProgressDialog.class, progress.getClass());
        assertEquals("0%", ((TextView) progress.findViewById(R.id.tv_update_progress)).getText().toString());
        // The download address is the server's base URL with the media path added; it is read from
        // the last intent that started AppUpdateService.
        assertEquals(server.url() + "media/app.apk",
                startedService(AppUpdateService.class).getIntent().getStringExtra("appUpdateUrl"));

        // The progress dialog closes when the download ends, so 100% and the install intent are
        // checked only after that.
        waitUntil(() -> !progress.isShowing());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_update_progress)).getText().toString());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/media/app.apk").toPath()),
                Files.readAllBytes(new File(Constants.UPDATE_APK_FILE_PATH).toPath()));
    }

    /** Job 17: an update file that the server does not have (not found) is reported as a failed download (-100). */
    @Test
    public void errorAnswerIsAFailedDownload() throws Exception {
        List<Integer> progress = new CopyOnWriteArrayList<>();
        OkAppUpdateDownloadManager manager = new OkAppUpdateDownloadManager();
        // Each reported value is kept in order, so the later assertion can tell whether any
        // progress came before the failure.
        manager.setAppVersionUpdateProgressListener(progress::add);
        manager.download(server.url() + "media/missing.apk", new File(app.getCacheDir(), "update.apk").getPath());
        waitUntil(() -> !progress.isEmpty());
        // A single-element list means the failure code was the first and only report.
        assertEquals(Collections.singletonList(-100), progress);
    }
}
