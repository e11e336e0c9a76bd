/*
 * Manages the app's media files and caches. The code creates the media directories and turns
 * resource URLs into file names and local paths under the image, audio and video directories from
 * Constants. It also finds a URL's entry in the Glide disk cache under the image directory, wipes
 * WebView cookies and web storage, and reads an asset as text. The URL helpers share one parsing
 * scheme: split on '/', take the last segment, and sometimes cut it at a dot. createAppDir
 * rewrites Constants.ROOT_DIR on Android 11 and later, so code that reads it before that call sees
 * the earlier value.
 */
package com.dralenix.zxg.xhsy.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.glide.DataCacheKey;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils1 {
    /**
     * 创建程序目录
     */
    public static void createAppDir() {
        // From API 30 the root moves into the app-specific external files directory; earlier
        // versions keep the preset value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Constants.ROOT_DIR = BaseApplication.getAppContext().getExternalFilesDir(null).getPath() + "/zxg-screen";
        }
        // The root is created first and each media directory after it, each only when it is
        // missing.
        FileUtils.createOrExistsDir(Constants.ROOT_DIR);
        FileUtils.createOrExistsDir(Constants.DJ_DIR);
        FileUtils.createOrExistsDir(Constants.IMG_DIR);
        FileUtils.createOrExistsDir(Constants.AUDIO_DIR);
        FileUtils.createOrExistsDir(Constants.VIDEO_DIR);
    }

    //video路径
    public static File getVideoFile(String fileName) {
        // This method adds the '/' itself, so fileName must come without a leading slash, unlike
        // the result of getVideoFileName.
        return new File(Constants.VIDEO_DIR + "/" + fileName);
    }

    //判断video文件是否存在
    public static boolean isExistVideoFile(String fileName) {
        if (FileUtils.isFileExists(Constants.VIDEO_DIR + "/" + fileName)) {
            return true;
        }
        return false;
    }

    //截取url后面的名字
    public static String getUrlFileName(String url) {
        try {
            String fileName = "";
            // Without a '/', the name stays empty, and parsing it below throws
            // NumberFormatException, so the method returns the empty name.
            if (url != null && !"".equals(url) && url.contains("/")) {
                String[] urlStrArr = url.split("/");
                fileName = urlStrArr[urlStrArr.length - 1];
                if (fileName.contains(".")) {
                    fileName = fileName.substring(0, fileName.indexOf("."));
                }
            }
            try {
                // For names of two or more characters only the first character is parsed, so
                // "12_a" parses "1". A name starting with a digit gets the "abc" prefix
                // ("abc12_a"), while a name such as "x" throws and is returned unchanged.
                int value = fileName.length() >= 2 ? Integer.parseInt(fileName.substring(0, 1)) : Integer.parseInt(fileName);
                if (value <= 10) {
                    return "abc" + fileName;
                }
                return fileName;
            } catch (NumberFormatException e) {
                return fileName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //获取资源id
    public static int getTypeId(Context context, String typeName, String res) {
        try {
            // getIdentifier takes the name, then the resource type, then the package, and returns
            // 0 when no such resource exists; -1 comes only from an exception.
            return context.getResources().getIdentifier(typeName, res, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 从url截取获取资源后缀名如：/2_baitianyumao_001.png
     *
     * @param url
     * @return
     */
    public static String getUrlSuffixName(String url) {
        if (url != null && !"".equals(url) && url.contains("/")) {
            String[] urlStrArr = url.split("/");
            // The leading slash is kept: "a/b/2_x.png" gives "/2_x.png".
            return "/" + urlStrArr[urlStrArr.length - 1];
        }
        return null;
    }


    /**
     * 从url获取视频文件名如：/1234
     *
     * @param url
     * @return
     */
    public static File getVideoSingleFile(String url) {
        String fileName = getVideoFileName(url);
        if (fileName != null) {
            // VIDEO_DIR plus the slash-led name from getVideoFileName, for example "/1234", so the
            // file has no extension.
            return new File(Constants.VIDEO_DIR + fileName);
        }
        return null;
    }

    /**
     * 获取视频文件名称（多个文件在同一文件夹）
     *
     * @param url
     * @return
     */
    public static String getVideoFileName(String url) {
        if (url != null && !"".equals(url) && url.contains("/")) {
            String[] urlStrArr = url.split("/");
            // String.split drops trailing empty strings, so a URL ending in '/' resolves to the
            // segment before that slash.
            if (urlStrArr == null || urlStrArr.length == 0 ||
                    urlStrArr[urlStrArr.length - 1] == null || "".equals(urlStrArr[urlStrArr.length - 1])) {
                return null;
            }
            String fileSuffixName = urlStrArr[urlStrArr.length - 1];
            if (fileSuffixName.contains(".")) {
                // Splits on literal dots: "1234.mp4" gives ["1234", "mp4"], so the result is
                // "/1234"; a last segment without a dot falls through to null.
                String[] urlSuffixArr = fileSuffixName.split("\\.");
                if (urlSuffixArr == null || urlSuffixArr.length == 0 ||
                        urlSuffixArr[urlSuffixArr.length - 1] == null || "".equals(urlSuffixArr[urlSuffixArr.length - 1])) {
                    return null;
                }
                return "/" + urlSuffixArr[0];
            }
        }
        return null;
    }

    /**
     * 获取资源文件路径及文件名
     *
     * @param context
     * @param url
     * @return
     */
    public static String[] getResourceFilePath(Context context, String url, String type) {
        if (url == null || "".equals(url) || url.length() == 0
                || !url.contains("/")) {
            return null;
        }

        String filePath = "";
        String resourcePath = "";
        String[] urlStrArr = url.split("/");
        if (urlStrArr == null || urlStrArr.length == 0 ||
                urlStrArr[urlStrArr.length - 1] == null || "".equals(urlStrArr[urlStrArr.length - 1]))
            return null;

        String fileSuffixName = "/" + urlStrArr[urlStrArr.length - 1];

        // type selects the directory; any other value leaves filePath and resourcePath empty.
        if ("img".equals(type)) {
            filePath = Constants.IMG_DIR + fileSuffixName;
            resourcePath = Constants.IMG_DIR;
        } else if ("audio".equals(type)) {
            filePath = Constants.AUDIO_DIR + fileSuffixName;
            resourcePath = Constants.AUDIO_DIR;
        } else if ("video".equals(type)) {
            filePath = Constants.VIDEO_DIR + fileSuffixName;
            resourcePath = Constants.VIDEO_DIR;
        }

        // For type "img" and "h/p/a.png" the result is IMG_DIR, IMG_DIR + "/a.png" and "a.png"; it
        // is returned only when that file is already on disk.
        if (FileUtils.isFileExists(filePath))//如果文件存在
            return new String[]{resourcePath, filePath, urlStrArr[urlStrArr.length - 1]};
        return null;
    }

    /**
     * 资源文件路径
     *
     * @param context
     * @param url
     * @param type
     * @return
     */
    public static String getResourcePath(Context context, String url, String type) {
        String[] filePathArr = FileUtils1.getResourceFilePath(context, url, type);
        if (filePathArr != null && filePathArr[1] != null && !"".equals(filePathArr[1])) {
            if (FileUtils.isFileExists(filePathArr[1]) && ("img".equals(type) || "audio".equals(type))) {
                return "file://" + filePathArr[1];
            }
        }
        return url;
    }

    /**
     * 获取glide缓存文件
     *
     * @param url
     * @return
     */
    public static File getGlideCacheSingleFile(String url) {
        // Builds a data-cache key from the URL and an empty signature, and SafeKeyGenerator hashes
        // it into the file-safe string used as the DiskLruCache key.
        DataCacheKey key = new DataCacheKey(new GlideUrl(url), EmptySignature.obtain());
        SafeKeyGenerator keyGenerator = new SafeKeyGenerator();
        String safeKey = keyGenerator.getSafeKey(key);

        // This opens the cache under IMG_DIR with app version 1, one value per entry and a limit
        // of about 100 MB, and closes it again.
        try (DiskLruCache diskLruCache = DiskLruCache.open(new File(Constants.IMG_DIR), 1, 1, 100000000)) {
            // get returns null when no entry exists, and a hit yields the entry's file at index 0;
            // an IOException while opening also ends in null.
            DiskLruCache.Value value = diskLruCache.get(safeKey);
            if (value != null) {
                return value.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清空WebView 缓存
     */
    public static void clearWebViewCacheData() {
        // CookieSyncManager is initialised here so that getInstance on the pre-API-21 path below
        // has an instance.
        CookieSyncManager.createInstance(BaseApplication.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // API 21 and later remove cookies and flush them to storage directly; older versions
        // remove them and then call CookieSyncManager.sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Clears web storage data as well as cookies.
        WebStorage.getInstance().deleteAllData();
    }

    //获取asset目录下的json字符
    public static String getAssetJsonStr(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without newlines, which is harmless for JSON.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read failure any text already read is discarded and "" is returned, so a caller
            // cannot tell a missing asset from an empty one.
            e.printStackTrace();
            return "";
        }
        return stringBuilder.toString();
    }
}
