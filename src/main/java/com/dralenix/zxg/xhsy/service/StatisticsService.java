/*
 * Sends usage statistics to the server, driven by EventBus events. "startTimer" starts a repeating
 * 30-second handler loop, "finishTimer" stops it, and "statistics" sends one report from the
 * posted entity. Each report builds a JSON object with menuKey, level, a fixed platFrom value and,
 * for event reports, time, then DES-encrypts it and posts it through the API service. The handler
 * holds the service weakly and reuses Constants.menuKey and Constants.level on each tick.
 */
package com.dralenix.zxg.xhsy.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.dralenix.zxg.commonlibrary.utils.encrypt_decrypt.des.Des;
import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.entity.StatisticsEntity;
import com.dralenix.zxg.xhsy.entity.StatisticsParamEntity;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class StatisticsService extends Service {

    private StatisticsHandler mStatisticsHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy so EventBus stops delivering to a
        // destroyed instance.
        EventBus.getDefault().register(this);
        mStatisticsHandler = new StatisticsHandler(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscriber(tag = "startTimer")
    public void startTimer(String tag) {
        if (mStatisticsHandler == null) {
            mStatisticsHandler = new StatisticsHandler(this);
        }
        // Clearing pending messages first means repeated startTimer events restart one loop
        // instead of stacking several.
        mStatisticsHandler.removeCallbacksAndMessages(null);
        // The first timed report goes out 30 seconds (30000 ms) after the event, not immediately.
        mStatisticsHandler.sendEmptyMessageDelayed(0, 30000L);
    }

    @Subscriber(tag = "finishTimer")
    public void finishTimer() {
        if (mStatisticsHandler == null) {
            mStatisticsHandler = new StatisticsHandler(this);
        }
        mStatisticsHandler.removeCallbacksAndMessages(null);
    }

    @Subscriber(tag = "statistics")
    public void statisticsData(StatisticsParamEntity entity) {
        if (entity != null) {
            // Event reports pass isTimer false, so their time is included in the payload.
            statisticsHttp(this, entity.getMenuKey(), false, entity.getTime(), entity.getLevel());
        }
    }

    public void statisticsHttp(Context context, String menuKey, boolean isTimer, long time, int level) {
        boolean isHasNetWork = PhoneUtil.isCanUseRemoteServerData(this);
        // Nothing is sent when the device cannot use remote data or the menuKey is the literal
        // "-100".
        if (isHasNetWork && !"-100".equals(menuKey)) {
            String encrypt = "";
            JSONObject item = new JSONObject();
            try {
                item.putOpt("menuKey", menuKey);
                // Timer reports leave out time; only event reports carry it.
                if (!isTimer) {
                    item.putOpt("time", time);
                }
                item.putOpt("platFrom", 3);
                item.putOpt("level", level);

                encrypt = Des.encrypt(item.toString());
            } catch (Exception e) {
                encrypt = "";
                e.printStackTrace();
            }
            HttpClient.getHttpManager().getApiService().statisticsHttp(3, encrypt)
                    .compose(RxSchedulers.<StatisticsEntity>applySchedulers())
                    .subscribe(new Observer<StatisticsEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(StatisticsEntity statisticsEntity) {
                            if (statisticsEntity != null && statisticsEntity.getCode() == 0) {
                                if (statisticsEntity != null) {
                                    statisticsEntity.getData();
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Static with a WeakReference, so queued messages do not keep the service from being
     * collected.
     */
    private static class StatisticsHandler extends Handler {

        private WeakReference<StatisticsService> mServiceReference;

        StatisticsHandler(StatisticsService service) {
            mServiceReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StatisticsService service = mServiceReference.get();
            // Once the service is gone, no message is re-posted and the loop ends.
            if (service != null) {
                try {
                    boolean isNetWork = NetWorkUtil.isNetWorkConnected(BaseApplication.getAppContext());
                    // Ticks send nothing without a connection or while Constants.menuKey is empty.
                    if (isNetWork && !TextUtils.isEmpty(Constants.menuKey)) {
                        service.statisticsHttp(service, Constants.menuKey, true, 0, Constants.level);
                    }
                    // Re-posted on every tick whether or not a report went out, so the loop runs
                    // until finishTimer.
                    service.mStatisticsHandler.sendEmptyMessageDelayed(0, 30000L);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The loop also survives an exception by re-posting from the catch.
                    service.mStatisticsHandler.sendEmptyMessageDelayed(0, 30000L);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
