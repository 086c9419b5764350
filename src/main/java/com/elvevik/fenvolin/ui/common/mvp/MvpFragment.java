/*
 * Fragment base that forwards each lifecycle callback to an MvpFragmentDelegate after its own
 * super call, so the delegate sees the framework state already updated. The delegate is created
 * lazily on first use, with this fragment as its host. It reaches the presenter through
 * getPresenter and setPresenter, and the view through getMvpView, which returns the fragment
 * itself.
 */
package com.elvevik.fenvolin.ui.common.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevik.fenvolin.ui.common.fragment.IDLBaseFragment;
import com.elvevik.fenvolin.ui.common.mvp.delegate.MvpFragmentDelegate;
import com.elvevik.fenvolin.ui.common.mvp.delegate.MvpFragmentDelegateImpl;
import com.elvevik.fenvolin.ui.common.mvp.delegate.MvpFragmentHost;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends
        IDLBaseFragment
        implements MvpFragmentHost<V, P>, MvpView {
    protected MvpFragmentDelegate<V, P> delegate;

    protected P presenter;

    @NonNull
    protected MvpFragmentDelegate<V, P> getMvpDelegate() {
        // If no delegate has been assigned by the first callback, a default
        // MvpFragmentDelegateImpl is created and kept for later calls.
        if (delegate == null) {
            delegate = new MvpFragmentDelegateImpl<V, P>(this);
        }
        return delegate;
    }

    @Override
    @NonNull
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isRetainInstance() {
        FragmentActivity activity = getActivity();
        // The activity may already be null here, for example after detach.
        boolean activityChangingConfig = activity != null && activity.isChangingConfigurations();
        // True only when the fragment retains its instance and its activity is changing
        // configuration; a retained fragment whose activity is finishing gives false.
        return getRetainInstance() && activityChangingConfig;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public V getMvpView() {
        // Unchecked cast: a subclass that does not implement V gets a ClassCastException where the
        // result is used as V.
        return (V) this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delegate receives the view only after super has finished with it.
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }
}
