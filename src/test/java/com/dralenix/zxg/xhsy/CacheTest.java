/*
 * Checks that shown resources are recorded and that stale records are cleaned up at start. With
 * the sample user logged in, the carousel is stepped until the audio has a record, and the image
 * is awaited in both the record store and Glide's disk cache. Repeated cache look-ups must not
 * pile up open files. The image's record is then aged by a day and the app started again. After
 * that start the image's record and its cached file must be gone, while the audio's record stays.
 */
package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesInfoEntity;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesInfoFileStore;
import com.dralenix.zxg.xhsy.ui.HomeResourceCirclePlayActivity;
import com.dralenix.zxg.xhsy.utils.FileUtils1;

import java.io.File;

import org.junit.Test;

public class CacheTest extends AppTestBase {

    /** Job 19: images and audio shown are recorded; at the next start a record unused for a day goes, with its cached file. */
    @Test
    public void shownResourcesAreRecordedAndThoseUnusedForADayDroppedAtStart() throws Exception {
        MainActivity main = startLoggedIn().get();
        main.findViewById(R.id.iv_auto_play).performClick();
        HomeResourceCirclePlayActivity carousel = next(main, HomeResourceCirclePlayActivity.class).get();
        String img = server.url() + "media/pic.png";
        String audio = server.url() + "media/silence.mp3";
        DownloadResourcesInfoFileStore store = DownloadResourcesInfoFileStore.getInstance();
        // At most five steps forward, half a second each, until the audio has a record.
        for (int i = 0; i < 5 && store.getDownloadResourcesInfoEntity(audio) == null; i++) {
            carousel.findViewById(R.id.iv_next_iv).performClick();
            idleFor(500);
        }
        waitUntil(() -> store.getDownloadResourcesInfoEntity(img) != null && FileUtils1.getGlideCacheSingleFile(img) != null);
        File cached = FileUtils1.getGlideCacheSingleFile(img);
        // Each look-up lets go of the cache files it opened.
        int open = new File("/proc/self/fd").list().length;
        // /proc/self/fd lists this process's open descriptors. If each of the 20 look-ups leaked
        // one, the count would rise by about 20 and break the margin of 10.
        for (int i = 0; i < 20; i++) {
            FileUtils1.getGlideCacheSingleFile(img);
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 10);
        DownloadResourcesInfoEntity row = store.getDownloadResourcesInfoEntity(img);
        assertEquals("img", row.getResourceType());
        assertEquals("audio", store.getDownloadResourcesInfoEntity(audio).getResourceType());

        // Moves the last use back by exactly one day and writes the row back, so the next start
        // treats it as unused for a day.
        row.setLastUsageTime(row.getLastUsageTime() - Constants.DAY_MILLIS);
        store.addResourceInfoToDb(row);
        startApp();
        assertNull(store.getDownloadResourcesInfoEntity(img));
        assertFalse(cached.exists());
        assertNotNull(store.getDownloadResourcesInfoEntity(audio));
    }
}
