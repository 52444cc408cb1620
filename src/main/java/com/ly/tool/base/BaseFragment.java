package com.ly.tool.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment base: inflates the binding of the type argument, runs the setup hooks once the view
 * exists, and offers a progress indicator, EventBus registration and lazy first loading.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    public VB binding;
    private FrameLayout container;
    private ProgressBar progressBar;
    private boolean firstVisibleDone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        binding = BindingInflater.inflate(getClass(), inflater, parent);
        // A frame around the page so the progress indicator can be drawn over it.
        container = new FrameLayout(inflater.getContext());
        container.addView(binding.getRoot(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        firstVisibleDone = false;
        onFragmentCreated(savedInstanceState);
        initData();
        initViewModel();
        if (!shouldLoadLazily()) {
            firstVisibleDone = true;
            onFirstVisible();
        }
    }

    /** Setup hook, run once the view exists; by default it runs initView. */
    public void onFragmentCreated(@Nullable Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    public void initView(@Nullable Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public void initViewModel() {
    }

    /** When true, onFirstVisible runs at the first onResume instead of right after setup. */
    public boolean shouldLoadLazily() {
        return false;
    }

    public void onFirstVisible() {
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstVisibleDone && binding != null) {
            firstVisibleDone = true;
            onFirstVisible();
        }
    }

    public void showLoading() {
        if (container == null) return;
        container.post(() -> {
            if (progressBar == null) {
                progressBar = new ProgressBar(container.getContext());
                container.addView(progressBar, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            progressBar.setVisibility(View.VISIBLE);
        });
    }

    public void hideLoading() {
        if (container == null) return;
        container.post(() -> {
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        });
    }

    /** The view model's loading state drives the progress indicator; its errors show as a toast. */
    public void bindViewModel(BaseViewModel viewModel) {
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (Boolean.TRUE.equals(loading)) showLoading();
            else hideLoading();
        });
        viewModel.getError().observe(getViewLifecycleOwner(), message -> {
            if (!TextUtils.isEmpty(message) && getContext() != null)
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        progressBar = null;
        container = null;
    }
}
