// Stand-in for LoadSir's LoadService: a small working replacement written for this project; only
// the members the app calls.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts a FrameLayout in the target's place (same index and layout params), with the target inside
 * it. Each state's view is inflated on first use and laid over the target; showing a state hides
 * the target and the other states, showSuccess() brings the target back.
 */
public class LoadService<T> {

    private final Context context;
    private final FrameLayout container;
    private final View targetView;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Class<? extends Callback> currentCallback = SuccessCallback.class;

    LoadService(Object target, List<Callback> callbackList, Callback.OnReloadListener listener) {
        if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            targetView = content.getChildAt(0);
        } else if (target instanceof View) {
            targetView = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View: " + target);
        }
        if (targetView == null) {
            throw new IllegalArgumentException("LoadSir target has no view");
        }
        context = targetView.getContext();
        onReloadListener = listener;
        for (Callback callback : callbackList) {
            callbacks.put(callback.getClass(), callback);
        }

        container = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) targetView.getParent();
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(targetView);
            parent.removeViewAt(index);
            if (params != null) {
                container.setLayoutParams(params);
            }
            parent.addView(container, index);
        } else if (params != null) {
            container.setLayoutParams(params);
        }
        container.addView(targetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the given state; throws IllegalArgumentException when it was not added. */
    public void showCallback(Class<? extends Callback> callback) {
        if (callback == SuccessCallback.class) {
            showSuccess();
            return;
        }
        if (!callbacks.containsKey(callback)) {
            throw new IllegalArgumentException("The Callback (" + callback.getName() + ") was not added");
        }
        runOnMain(() -> {
            View stateView = obtainView(callback);
            targetView.setVisibility(View.INVISIBLE);
            for (View view : views.values()) {
                view.setVisibility(view == stateView ? View.VISIBLE : View.GONE);
            }
            stateView.bringToFront();
            currentCallback = callback;
        });
    }

    /** Shows the registered target again. */
    public void showSuccess() {
        runOnMain(() -> {
            for (View view : views.values()) {
                view.setVisibility(View.GONE);
            }
            targetView.setVisibility(View.VISIBLE);
            currentCallback = SuccessCallback.class;
        });
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    /** Hands the given state's view (inflated now if needed) to the transport. */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        View view = callback == SuccessCallback.class ? targetView : obtainView(callback);
        transport.order(context, view);
        return this;
    }

    /** The container that took the target's place. */
    public FrameLayout getLoadLayout() {
        return container;
    }

    private View obtainView(Class<? extends Callback> type) {
        View view = views.get(type);
        if (view != null) {
            return view;
        }
        Callback callback = callbacks.get(type);
        if (callback == null) {
            throw new IllegalArgumentException("The Callback (" + type.getName() + ") was not added");
        }
        View created = LayoutInflater.from(context).inflate(callback.onCreateView(), container, false);
        created.setVisibility(View.GONE);
        // Every tap goes straight to the reload listener; unlike LoadSir, a callback has no way to
        // handle the tap itself first.
        created.setOnClickListener(v -> {
            if (onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        container.addView(created);
        views.put(type, created);
        callback.onViewCreate(context, created);
        return created;
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
