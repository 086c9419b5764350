package com.jalnelix.ui.wrapper.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnelix.ui.wrapper.PositionResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeWrapperTest {

    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c", "d"));

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** Rows are SwipeViews around the wrapped items, removals pass through,
     *  and an item view resolves to its position in the wrapped adapter. */
    @Test
    public void wrapsRowsAndForwardsChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        final Items items = new Items();
        SwipeWrapper wrapper = new SwipeWrapper(items) {
            @Override
            protected View createContentView(ViewGroup parent, int viewType) {
                return new TextView(parent.getContext());
            }
        };
        list.setAdapter(wrapper);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, list.getChildCount());
        assertTrue(list.getChildAt(1) instanceof SwipeWrapper.SwipeView);
        TextView inner = findText((ViewGroup) list.getChildAt(1), "b");
        assertEquals(1, new PositionResolver(-1).findPosition(inner));

        items.items.remove(0);
        items.notifyItemRemoved(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, wrapper.getItemCount());
        assertEquals(3, list.getChildCount());
        assertSame(items, wrapper.getWrappedAdapter());
    }

    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = findText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
