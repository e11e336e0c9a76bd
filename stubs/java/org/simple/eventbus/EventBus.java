// Stand-in for AndroidEventBus's EventBus (org.simple.eventbus): delivers each post(event, tag) on
// the main thread to the registered @Subscriber methods of that tag whose parameter type fits the
// event (a method without parameters gets every post of its tag).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * 登记对象(含父类, 到 java/android 类为止)里带 @Subscriber 的方法; 重复登记无效
     */
    public synchronized void register(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.subscriber.get() == subscriber) return;
        }
        for (Class<?> cls = subscriber.getClass(); cls != null && !cls.getName().startsWith("java")
                && !cls.getName().startsWith("android"); cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                Class<?>[] params = method.getParameterTypes();
                if (annotation == null || params.length > 1) continue;
                Class<?> type = params.length == 0 ? null : params[0];
                if (type != null && type.isPrimitive()) {
                    // int -> Integer 等装箱类型
                    type = Array.get(Array.newInstance(type, 1), 0).getClass();
                }
                method.setAccessible(true);
                mSubscriptions.add(new Subscription(subscriber, method, annotation.tag(), type));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            Object target = subscription.subscriber.get();
            if (target == null || target == subscriber) mSubscriptions.remove(subscription);
        }
    }

    /**
     * 在主线程调用时直接分发, 否则投递到主线程
     */
    public void post(final Object event, String tag) {
        for (final Subscription subscription : mSubscriptions) {
            if (!subscription.tag.equals(tag) || subscription.type != null && !subscription.type.isInstance(event)) {
                continue;
            }
            // Every delivery runs on the main thread because the annotation here has no thread
            // mode, unlike AndroidEventBus, whose @Subscriber mode can also pick the posting
            // thread or a background thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                subscription.deliver(event);
            } else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        subscription.deliver(event);
                    }
                });
            }
        }
    }

    private class Subscription {
        final WeakReference<Object> subscriber;
        final Method method;
        final String tag;
        final Class<?> type;

        Subscription(Object subscriber, Method method, String tag, Class<?> type) {
            this.subscriber = new WeakReference<>(subscriber);
            this.method = method;
            this.tag = tag;
            this.type = type;
        }

        void deliver(Object event) {
            Object target = subscriber.get();
            // 投递期间已注销的不再收到
            if (target == null || !mSubscriptions.contains(this)) return;
            try {
                if (type == null) method.invoke(target);
                else method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
