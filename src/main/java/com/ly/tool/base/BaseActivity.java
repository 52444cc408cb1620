/*
 * Gives every subclass screen the same setup in a fixed order. onCreate inflates the subclass's
 * binding through BindingInflater and stacks a hidden title bar above it. It then registers with
 * EventBus when useEventBus opts in, and finally calls init followed by createObserver. setTitle
 * feeds the title bar, and showProgress and hideProgress toggle a spinner that is added on first
 * use. useRequest connects a BaseViewModel's LiveData to those two methods, and onDestroy removes
 * any EventBus registration before the activity goes away.
 */
package com.ly.tool.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity base: inflates the binding of the type argument, shows it under a title bar (empty and
 * hidden until setTitle), and offers a progress indicator and EventBus registration.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public VB binding;
    protected Context context;
    private TextView titleView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the binding and init, so subclasses can use getContext inside init.
        context = this;
        // The null parent means the binding root takes its size from the layout params given when
        // it is added to the column below.
        binding = BindingInflater.inflate(getClass(), getLayoutInflater(), null);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setBackgroundColor(Color.WHITE);
        // Twelve density-independent pixels converted to pixels; e.g. a density of 2.0 gives 24 px
        // on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the page take all the height the title bar leaves, whether
        // the bar is shown or gone.
        root.addView(binding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // EventBus throws when an object registers twice, so registration is skipped if it already
        // happened.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // init runs after setContentView and registration, so views and subscriptions already
        // exist; createObserver always follows it.
        init(savedInstanceState);
        createObserver();
    }

    public abstract void init(@Nullable Bundle savedInstanceState);

    public abstract void createObserver();

    protected boolean useEventBus() {
        return false;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The bar is still null when a title is set during super.onCreate; such calls only set the
        // window title.
        if (titleView != null) {
            titleView.setText(title);
            // An empty or null title hides the bar again; e.g. setTitle("") removes it from the
            // layout.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    public void showProgress() {
        // Posted to the UI thread so callers may be on any thread. The spinner is created once and
        // centred in the android.R.id.content frame, over the whole screen; later calls only make
        // it visible.
        runOnUiThread(() -> {
            if (progressBar == null) {
                progressBar = new ProgressBar(this);
                FrameLayout content = findViewById(android.R.id.content);
                content.addView(progressBar, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            progressBar.setVisibility(View.VISIBLE);
        });
    }

    public void hideProgress() {
        runOnUiThread(() -> {
            // Before the first showProgress there is no spinner, so this does nothing.
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        });
    }

    /** The view model's loading state drives the progress indicator; its errors show as a toast. */
    public void useRequest(BaseViewModel viewModel) {
        // A null or false value hides the spinner; only true shows it.
        viewModel.getLoading().observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) showProgress();
            else hideProgress();
        });
        viewModel.getError().observe(this, message -> {
            if (!TextUtils.isEmpty(message)) Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onDestroy() {
        // Checked directly rather than through useEventBus, so any registration of this activity
        // is removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
