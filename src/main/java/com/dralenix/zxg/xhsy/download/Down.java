/*
 * Hands file names to the app's download service. Each public method wraps its input in an
 * AsyncTask whose background step only returns that input. The main-thread completion step then
 * sends one start-service Intent per accepted name, with the ADD_DOWNTASK action and a "fileName"
 * extra, restricted to Constants.PACKAGE. Only the name is sent, not the URL or the save path.
 */
package com.dralenix.zxg.xhsy.download;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesEntity;

import java.util.ArrayList;

public class Down {


    public static void downFileLists(final Context context, final ArrayList<DownloadResourcesEntity> resourcesLists) {
        // execute() only schedules the work, so this method returns before any Intent is sent.
        new AsyncTask<String, String, ArrayList<DownloadResourcesEntity>>() {
            @Override
            protected ArrayList<DownloadResourcesEntity> doInBackground(String... ts) {
                return resourcesLists;
            }

            @Override
            protected void onPostExecute(ArrayList<DownloadResourcesEntity> entities) {
                // Each entry is checked separately. Null entries and entries without a server URL
                // are skipped, and duplicate names send duplicate Intents.
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.get(i) != null &&entities.get(i).getResourceServerUrl()!=null) {
                        // 交由下载服务添加下载任务
                        Intent intent = new Intent(Constants.ADD_DOWNTASK);
                        intent.putExtra("fileName", entities.get(i).getFileName());
                        intent.setPackage(Constants.PACKAGE);
                        context.startService(intent);
                    }
                }
            }
        }.execute();

    }
    public static void downSingleFiles(final Context context, final String fileName) {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... ts) {
                return fileName;
            }

            @Override
            protected void onPostExecute(String name) {
                    // Null or empty names are dropped without sending an Intent.
                    if (name != null && !"".equals(name)) {
                        // 交由下载服务添加下载任务
                        Intent intent = new Intent(Constants.ADD_DOWNTASK);
                        intent.putExtra("fileName", name);
                        intent.setPackage(Constants.PACKAGE);
                        context.startService(intent);
                    }
            }
        }.execute();

    }

}
