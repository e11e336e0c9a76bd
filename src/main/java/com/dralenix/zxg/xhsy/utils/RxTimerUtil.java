/*
 * Runs one-shot (timer) or repeating (interval) callbacks on the Android main thread with RxJava.
 * The latest subscription's handle is kept in a single static mDisposable shared by all callers,
 * and cancel and isRxTimerDisposed act only on it. Starting a new task replaces that handle, so an
 * earlier task can no longer be cancelled through this class.
 */
package com.dralenix.zxg.xhsy.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 *@className: RxTimerUtil
 *@description:短暂的任务：需要手动停止，定时停止，和持续性的定时任务
 **/
public class RxTimerUtil {
    /**
     * Static and shared by every task; it holds only the subscription started most recently.
     */
    private static Disposable mDisposable;

    public interface IRxNext{
        void doNext(long number);
    }

    private static class RxTimerUtilHelper{
        private static RxTimerUtil rxTimerUtil = new RxTimerUtil();
    }

    public static RxTimerUtil getInstance(){
        return RxTimerUtilHelper.rxTimerUtil;
    }

    /**
     * Runs next once on the main thread after the delay, with number 0. The handle is cancelled
     * when the timer completes or fails, unless a later task has taken it over.
     */
    public void timer(long milliSecond, final IRxNext next){
        Observable.timer(milliSecond, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            // The per-subscription handle lets onError and onComplete tell whether this timer
            // still owns mDisposable.
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                mDisposable = d;
            }

            @Override
            public void onNext(Long number) {
                if(next != null){
                    next.doNext(number);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mDisposable == disposable) {
                    cancel();
                }
            }

            @Override
            public void onComplete() {
                if (mDisposable == disposable) {
                    cancel();
                }
            }
        });
    }

    /**
     * Observable.interval emits 0, 1, 2 and so on, first after one full period and then once per
     * period, and never completes on its own. It keeps running until cancel is called while it
     * still owns mDisposable.
     */
    public void interval(long milliSecond,final IRxNext next){
        Observable.interval(milliSecond, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Long number) {
                if(next != null){
                    next.doNext(number);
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

    /**
     * True when no task has ever started or when the most recent one is disposed; it says nothing
     * about earlier tasks.
     */
    public boolean isRxTimerDisposed(){
        return mDisposable == null || mDisposable.isDisposed();
    }

    public void cancel(){
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

}
