/*
 * Inflates attachLayoutRes() without attaching it to the container, because the fragment manager
 * adds the view itself. Then, after super.onViewCreated, it passes the view to initViews.
 */
package com.jaltavel.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** A fragment that shows the layout attachLayoutRes() names and sets it up in initViews. */
public abstract class BaseSimpleFragment extends Fragment {

    public abstract int attachLayoutRes();

    public abstract void initViews(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(attachLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs every time the fragment's view is created, so set-up repeats when the view is
        // rebuilt, for example on return from the back stack.
        initViews(view);
    }
}
