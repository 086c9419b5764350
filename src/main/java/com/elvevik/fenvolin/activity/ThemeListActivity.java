package com.elvevik.fenvolin.activity;

import android.os.Bundle;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.ThemeCategoryFragment;

import java.util.List;

/**
 * The themes of one category (extra "category", a ThemeCategory; also "path", "source", "id"),
 * shown by a ThemeCategoryFragment. The starter may hand over the themes it already holds
 * ("themes"): the list without a category shows them when it has none kept.
 */
public class ThemeListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_list);
        if (savedInstanceState == null) {
            ThemeCategoryFragment fragment = new ThemeCategoryFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.main_content_frame, fragment, "themes").commit();
        }
    }

    /** The themes the starter handed over; null when none. */
    public List getCachedThemes() {
        return (List) getIntent().getSerializableExtra("themes");
    }
}
