package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.dao.DownResourceFilesStore;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesEntity;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesInfoFileStore;
import com.dralenix.zxg.xhsy.download.DownloadStatus;
import com.dralenix.zxg.xhsy.service.DownloadResourcesService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class DownloadServiceTest extends AppTestBase {

    /**
     * Tests lock this store so the service's first task waits while the later intents are queued.
     */
    private final DownResourceFilesStore store = DownResourceFilesStore.getInstance();
    private ServiceController<DownloadResourcesService> service;
    private static HttpServer local;

    /** A download row for a file of the server's media, saved to the app's files folder. */
    private void row(String fileName, long completedSize, long totalSize) {
        row(fileName, server.url() + "media/" + fileName, completedSize, totalSize);
    }

    private void row(String fileName, String url, long completedSize, long totalSize) {
        // The row's folder is the app's files folder, which the assertions read back.
        DownResourceFilesStore.addOrUpdateToDb(new DownloadResourcesEntity(fileName, url,
                app.getFilesDir().getPath(), 0, completedSize, totalSize, 1));
    }

    /**
     * The address of a path on a server for answers the stand-in does not give: /whole sends all of
     * audio.mp3 whatever the range asked, /chunked sends it with no length, /error a server error page.
     */
    private static String local(String path) throws Exception {
        // One server is started lazily and kept for all tests. Port 0 lets the system choose a
        // free port.
        if (local == null) {
            byte[] audio = media("audio.mp3");
            byte[] page = "<html>Server Error</html>".getBytes(StandardCharsets.UTF_8);
            local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            local.createContext("/", exchange -> {
                String asked = exchange.getRequestURI().getPath();
                byte[] body = asked.equals("/error") ? page : audio;
                // A length of 0 makes HttpServer send the body chunked, with no Content-Length.
                // /whole gives a plain 200 with the whole file even when a range was asked.
                exchange.sendResponseHeaders(asked.equals("/error") ? 500 : 200, asked.equals("/chunked") ? 0 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            local.start();
        }
        return "http://127.0.0.1:" + local.getAddress().getPort() + path;
    }

    /** Sends the action for the file to the service that the manifest routes it to. */
    private void send(String action, String fileName) {
        Intent intent = new Intent(action).setPackage(app.getPackageName()).putExtra("fileName", fileName);
        // Fails if the manifest stops routing the action to this service.
        assertEquals(DownloadResourcesService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // The service is created once per test, so every later intent reaches the same instance
        // and its queue.
        if (service == null) service = Robolectric.buildService(DownloadResourcesService.class, intent).create();
        service.withIntent(intent).startCommand(0, 1);
    }

    private static byte[] media(String fileName) throws Exception {
        // A relative path, so the tests must run from the project folder that holds stubs.
        return Files.readAllBytes(new File("stubs/server/media", fileName).toPath());
    }

    /** Job 20: a task added by intent downloads its row's URL to the row's folder and is then recorded as a cached resource. */
    @Test
    public void addedTaskIsDownloadedAndRecorded() throws Exception {
        row("app.apk", 0, 0);
        send(Constants.ADD_DOWNTASK, "app.apk");
        // The row is removed from the store when the task has finished.
        waitUntil(() -> store.getDownloadResourcesEntity("app.apk") == null);
        assertArrayEquals(media("app.apk"), Files.readAllBytes(new File(app.getFilesDir(), "app.apk").toPath()));
        assertEquals(media("app.apk").length, DownloadResourcesInfoFileStore.getInstance()
                .getDownloadResourcesInfoEntity(server.url() + "media/app.apk").getTotalSize());
    }

    /** Job 20: pause holds a queued task back, resume continues it from the bytes it has (ranged), cancel drops a task. */
    @Test
    public void pauseHoldsATaskBackResumeContinuesItCancelDropsIt() throws Exception {
        byte[] audio = media("audio.mp3");
        row("app.apk", 0, 0);
        row("audio.mp3", 2, audio.length);
        // The partial file is named without the extension and holds the 2 bytes that the row
        // records as completed.
        Files.write(new File(app.getFilesDir(), "audio").toPath(), Arrays.copyOf(audio, 2));
        row("video.mp4", 0, 0);
        synchronized (store) { // the first task waits for the store while the others are queued
            send(Constants.ADD_DOWNTASK, "app.apk");
            send(Constants.ADD_DOWNTASK, "audio.mp3");
            send(Constants.PAUSE_TASK, "audio.mp3");
            send(Constants.ADD_DOWNTASK, "video.mp4");
            send(Constants.CANCLE_DOWNTASK, "video.mp4");
        }
        waitUntil(() -> store.getDownloadResourcesEntity("app.apk") == null);
        // Gives a paused or cancelled task time to write its file, if it were to run, before the
        // checks below.
        Thread.sleep(300);
        assertFalse(new File(app.getFilesDir(), "audio.mp3").exists());
        // The paused task keeps its row and its 2 completed bytes.
        assertEquals(2, store.getDownloadResourcesEntity("audio.mp3").getCompletedSize());
        assertNull(store.getDownloadResourcesEntity("video.mp4"));
        assertFalse(new File(app.getFilesDir(), "video.mp4").exists());

        send(Constants.RESUME_START_DOWNTASK, "audio.mp3");
        waitUntil(() -> store.getDownloadResourcesEntity("audio.mp3") == null);
        assertArrayEquals(audio, Files.readAllBytes(new File(app.getFilesDir(), "audio.mp3").toPath()));
    }

    /**
     * Job 20: the file comes out whole when the server ignores the range or sends no length, when an
     * old temporary file is longer, and when the temporary file is already whole (no request then).
     */
    @Test
    public void unusualAnswersAndOldFilesStillGiveTheWholeFile() throws Exception {
        byte[] audio = media("audio.mp3");
        File dir = app.getFilesDir();
        row("ranged.mp3", local("/whole"), 2, audio.length);
        Files.write(new File(dir, "ranged").toPath(), Arrays.copyOf(audio, 2));
        row("chunked.mp3", local("/chunked"), 0, 0);
        row("longer.mp3", server.url() + "media/audio.mp3", 0, audio.length);
        // A leftover temporary file 100 bytes longer than the whole file.
        Files.write(new File(dir, "longer").toPath(), new byte[audio.length + 100]);
        row("whole.mp3", local("/error"), audio.length, audio.length); // asking would give the error page
        Files.write(new File(dir, "whole").toPath(), audio);
        String[] names = {"ranged.mp3", "chunked.mp3", "longer.mp3", "whole.mp3"};
        synchronized (store) { // all are queued before the first starts
            for (String name : names) send(Constants.ADD_DOWNTASK, name);
        }
        // whole.mp3 was queued last, so its row going means all four have run.
        waitUntil(() -> store.getDownloadResourcesEntity("whole.mp3") == null);
        for (String name : names) {
            assertArrayEquals(name, audio, Files.readAllBytes(new File(dir, name).toPath()));
        }
    }

    /** Job 20: an error answer gives no file and a failed row; a queued name with no row is passed over for the next. */
    @Test
    public void errorAnswerGivesNoFileAndNamesWithNoRowDoNotHoldTheQueue() throws Exception {
        row("failed.mp3", local("/error"), 0, 0);
        row("app.apk", 0, 0);
        synchronized (store) {
            send(Constants.ADD_DOWNTASK, "failed.mp3");
            // No row exists for this name.
            send(Constants.ADD_DOWNTASK, "unknown.mp3");
            send(Constants.ADD_DOWNTASK, "app.apk");
        }
        waitUntil(() -> store.getDownloadResourcesEntity("app.apk") == null);
        assertArrayEquals(media("app.apk"), Files.readAllBytes(new File(app.getFilesDir(), "app.apk").toPath()));
        assertFalse(new File(app.getFilesDir(), "failed.mp3").exists());
        // The failed task keeps its row, marked with the error status.
        assertEquals(DownloadStatus.DOWNLOAD_STATUS_ERROR, store.getDownloadResourcesEntity("failed.mp3").getDownloadStatus());
    }
}
