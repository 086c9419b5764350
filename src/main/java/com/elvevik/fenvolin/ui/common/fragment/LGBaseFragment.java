/*
 * Base fragment that runs the subclass's initViews hook inside onCreate, right after the parent's
 * onCreate, so every concrete subclass must implement it.
 */
package com.elvevik.fenvolin.ui.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenvolin.compat.BaseFragment;

public abstract class LGBaseFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public abstract void initViews();
}
