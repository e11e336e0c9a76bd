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
import com.dralenix.zxg.xhsy.service.DownloadResourcesService;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class DownloadServiceTest extends AppTestBase {

    private final DownResourceFilesStore store = DownResourceFilesStore.getInstance();
    private ServiceController<DownloadResourcesService> service;

    /** A download row for a file of the server's media, saved to the app's files folder. */
    private void row(String fileName, long completedSize, long totalSize) {
        DownResourceFilesStore.addOrUpdateAudioToDb(new DownloadResourcesEntity(fileName, server.url() + "media/" + fileName,
                app.getFilesDir().getPath(), 0, completedSize, totalSize, 1));
    }

    /** Sends the action for the file to the service that the manifest routes it to. */
    private void send(String action, String fileName) {
        Intent intent = new Intent(action).setPackage(app.getPackageName()).putExtra("fileName", fileName);
        assertEquals(DownloadResourcesService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        if (service == null) service = Robolectric.buildService(DownloadResourcesService.class, intent).create();
        service.withIntent(intent).startCommand(0, 1);
    }

    private static byte[] media(String fileName) throws Exception {
        return Files.readAllBytes(new File("stubs/server/media", fileName).toPath());
    }

    /** Job 20: a task added by intent downloads its row's URL to the row's folder and is then recorded as a cached resource. */
    @Test
    public void addedTaskIsDownloadedAndRecorded() throws Exception {
        row("app.apk", 0, 0);
        send(Constants.ADD_DOWNTASK, "app.apk");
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
        Thread.sleep(300);
        assertFalse(new File(app.getFilesDir(), "audio.mp3").exists());
        assertEquals(2, store.getDownloadResourcesEntity("audio.mp3").getCompletedSize());
        assertNull(store.getDownloadResourcesEntity("video.mp4"));
        assertFalse(new File(app.getFilesDir(), "video.mp4").exists());

        send(Constants.RESUME_START_DOWNTASK, "audio.mp3");
        waitUntil(() -> store.getDownloadResourcesEntity("audio.mp3") == null);
        assertArrayEquals(audio, Files.readAllBytes(new File(app.getFilesDir(), "audio.mp3").toPath()));
    }
}
