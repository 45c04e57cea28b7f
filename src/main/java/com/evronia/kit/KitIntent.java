/*
 * Fluent helper that builds one Intent from a Context and fires it as an activity start, a service
 * start or bind, or a broadcast. get creates a KitPerform holding the context and a fresh Intent.
 * put calls add extras and return the same builder so calls chain, and doOther lets a KitOther
 * callback edit the Intent directly. A terminal activity, service or broadcast call then sets the
 * action or component class and dispatches. The EXTRA_ strings are shared keys for sender and
 * receiver.
 */
package com.evronia.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class KitIntent {
    /**
     * A sender passes these keys to put, and the receiving component reads the extra back with the
     * same key.
     */
    public static final String EXTRA_TITLE = "extra:title",
            EXTRA_ITEM = "extra:item",
            EXTRA_ID = "extra:id",
            EXTRA_LIST = "extra:list",
            EXTRA_OTHER = "extra:other";

    /**
     * Each call returns a new builder with its own empty Intent, so state is never carried between
     * calls.
     */
    static public KitPerform get(Context context) {
        return new KitPerform(context);
    }

    public static class KitPerform {
        /**
         * The context both starts components and decides, via instanceof Activity, whether finish
         * or startActivityForResult is possible.
         */
        Context context;
        /**
         * Accumulates every put and is reused as-is by whichever terminal call follows.
         */
        Intent intent;

        public KitPerform(Context context) {
            this.context = context;
            this.intent = new Intent();
        }

        /**
         * 向Intent中添加更多数据
         */
        public KitPerform put(String key, int value) {
            // Writes into the one Intent and returns this so calls chain, for example
            // get(ctx).put(EXTRA_ID, 5).activity(X.class). A repeated key overwrites the earlier
            // value.
            intent.putExtra(key, value);
            return this;
        }

        public KitPerform put(String key, long value) {
            intent.putExtra(key, value);
            return this;
        }

        public KitPerform put(String key, float value) {
            intent.putExtra(key, value);
            return this;
        }

        public KitPerform put(String key, double value) {
            intent.putExtra(key, value);
            return this;
        }

        public KitPerform put(String key, boolean value) {
            intent.putExtra(key, value);
            return this;
        }

        /**
         * A String argument selects this overload over the CharSequence one, because Java picks
         * the most specific parameter type.
         */
        public KitPerform put(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        public KitPerform put(String key, CharSequence value) {
            intent.putExtra(key, value);
            return this;
        }

        public KitPerform put(String key, Bundle value) {
            intent.putExtra(key, value);
            return this;
        }

        /**
         * A value that is both Serializable and Parcelable matches this and the Parcelable
         * overload equally, so the call needs a cast to compile.
         */
        public KitPerform put(String key, Serializable value) {
            intent.putExtra(key, value);
            return this;
        }

        public KitPerform put(String key, Parcelable value) {
            intent.putExtra(key, value);
            return this;
        }

        public KitPerform put(String key, Parcelable[] value) {
            intent.putExtra(key, value);
            return this;
        }

        /**
         * These list variants require an ArrayList rather than any List, matching the Intent
         * methods they call.
         */
        public KitPerform putIntegers(String key, ArrayList<Integer> ls) {
            intent.putIntegerArrayListExtra(key, ls);
            return this;
        }

        public KitPerform putStrings(String key, ArrayList<String> ls) {
            intent.putStringArrayListExtra(key, ls);
            return this;
        }

        public KitPerform putCharSequences(String key, ArrayList<CharSequence> ls) {
            intent.putCharSequenceArrayListExtra(key, ls);
            return this;
        }

        public KitPerform putParcelables(String key, ArrayList<Parcelable> ls) {
            intent.putParcelableArrayListExtra(key, ls);
            return this;
        }

        /**
         * 使用外部内容，可以复写以本类
         */
        public KitPerform doOther(final KitOther kitOther) {
            // The callback edits the same Intent in place, so its changes are kept for the
            // terminal call.
            kitOther.doOther(intent);
            return this;
        }

        /**
         * 直接跳转activity action
         */
        public void activity(String action) {
            activity(action, false);
        }

        /**
         * 直接跳转activity action
         *
         * @param finish 是否终结当前页面
         */
        public void activity(String action, boolean finish) {
            // Implicit start by action. finish runs only after startActivity returns, and only
            // when the context is an Activity; otherwise the flag is ignored.
            intent.setAction(action);
            context.startActivity(intent);
            if (finish && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

        /**
         * 直接跳转activity action
         *
         * @param code activity code
         */
        public void activity(String action, int code) {
            intent.setAction(action);
            // Only an Activity can receive results. Other contexts fall back to a plain start with
            // FLAG_ACTIVITY_NEW_TASK, which Android requires outside an Activity, and the request
            // code is dropped.
            if (context instanceof Activity)
                ((Activity) context).startActivityForResult(intent, code);
            else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /**
         * 直接跳转activity activity class
         */
        public void activity(Class<?> activity) {
            activity(activity, false);
        }

        /**
         * 直接跳转activity activity class
         *
         * @param finish 是否终结当前页面
         */
        public void activity(Class<?> activity, boolean finish) {
            // Explicit start by component class, with the same finish rule as the action form.
            intent.setClass(context, activity);
            context.startActivity(intent);
            if (finish && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

        /**
         * 直接跳转activity activity class
         *
         * @param code activity code
         */
        public void activity(Class<?> activity, int code) {
            // Same result rule as the action form: a non-Activity context starts a new task and
            // the code is unused.
            intent.setClass(context, activity);
            if (context instanceof Activity)
                ((Activity) context).startActivityForResult(intent, code);
            else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /**
         * 启动service class
         */
        public void service(Class<?> service) {
            // Starts the service by class, and extras added earlier travel with it.
            intent.setClass(context, service);
            context.startService(intent);
        }

        /**
         * 绑定service class
         *
         * @param connection service connection
         */
        public void service(Class<?> service, ServiceConnection connection, int flag) {
            // Binding sends the same Intent, and flag is passed to bindService unchanged, for
            // example Context.BIND_AUTO_CREATE.
            intent.setClass(context, service);
            context.bindService(intent, connection, flag);
        }

        /**
         * 直接跳转broadcast receiver action
         */
        public void broadcast(String action) {
            // Goes to receivers registered for the action and carries any extras added before.
            intent.setAction(action);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 使用外部内容
     */
    public interface KitOther {
        /**
         * Receives the builder's live Intent rather than a copy.
         */
        void doOther(Intent intent);
    }
}
