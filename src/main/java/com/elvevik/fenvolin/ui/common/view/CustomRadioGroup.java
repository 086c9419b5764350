/*
 * Keeps at most one descendant CompoundButton of this vertical LinearLayout checked at a time, and
 * reports the checked view id (or -1 for none) to an OnCheckedIdChangeListener. Each direct child
 * is searched depth-first for a button. When a child is attached, an internal hierarchy listener
 * gives that button an id and the shared CheckedChangeListener. addView adopts a child that
 * arrives already checked. Whenever a new button is checked, the previous one is unchecked with
 * suppressListener set, so the unchecking produces no extra notification. A hierarchy listener set
 * by callers is stored as a delegate and called after the internal handling.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class CustomRadioGroup extends LinearLayout {

    /**
     * Id of the currently checked button, or -1 when none is; selection changes go through
     * setCheckedId so the listener is told each time.
     */
    private int checkedId = -1;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private OnCheckedIdChangeListener checkedIdListener;
    /**
     * True while the group itself unchecks a button, so CheckedChangeListener ignores the callback
     * that this causes.
     */
    private boolean suppressListener = false;
    private HierarchyListener hierarchyListener;

    public CustomRadioGroup(Context context) {
        super(context);
        init();
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        checkedId = -1;
        setOrientation(LinearLayout.VERTICAL);
        checkedListener = new CheckedChangeListener();
        hierarchyListener = new HierarchyListener();
        // Installed through super because the override below only swaps the delegate; this
        // internal listener is what wires buttons to checkedListener.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    public void setOnCheckedIdChangeListener(OnCheckedIdChangeListener listener) {
        checkedIdListener = listener;
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener hierarchyChangeListener) {
        // Keeps the internal listener in place and has it forward events to the caller's listener.
        hierarchyListener.delegate = hierarchyChangeListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Re-applies a selection recorded before inflation finished, checking that button silently
        // and then notifying once.
        if (checkedId != -1) {
            suppressListener = true;
            setButtonChecked(checkedId, true);
            suppressListener = false;
            setCheckedId(checkedId);
        }
    }


    /**
     * Depth-first search that returns the view itself if it is a CompoundButton, otherwise the
     * first one found among its descendants in child order, or null.
     */
    private static CompoundButton findCompoundButton(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View child = group.getChildAt(i);
                CompoundButton result = findCompoundButton(child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        CompoundButton compoundButton = findCompoundButton(child);
        // A child that is already checked becomes the selection before it is attached, and the
        // previous selection is unchecked silently. This runs before super.addView, so the child's
        // own checked listener, attached in onChildViewAdded, is not yet in place.
        if (compoundButton != null && compoundButton.isChecked()) {
            if (compoundButton.getId() == View.NO_ID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // An id is needed because the selection is tracked and later looked up by id.
                compoundButton.setId(View.generateViewId());
            }
            suppressListener = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            suppressListener = false;
            setCheckedId(compoundButton.getId());
        }
        super.addView(child, index, params);
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedIdListener != null) {
            checkedIdListener.onCheckedIdChanged(this, checkedId);
        }
    }

    private void setButtonChecked(int checkedId, boolean checked) {
        // findViewById searches this group and all its descendants, so nested buttons are found; a
        // missing id, or a view that is not a CompoundButton, is ignored.
        View view = findViewById(checkedId);
        if (view != null && view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }
    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!suppressListener) {
                // Unchecking matters only for the selected button, which clears the selection to
                // -1; unchecking any other button is ignored.
                if (!isChecked) {
                    if (buttonView.getId() == checkedId) {
                        setCheckedId(-1);
                    }
                    return;
                }
                // Example: button 5 is selected and the user checks button 7. Button 5 is
                // unchecked with the flag set, so no -1 is reported in between, and then the
                // listener receives 7.
                suppressListener = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                suppressListener = false;
                int id = buttonView.getId();
                setCheckedId(id);
            }
        }
    }

    private class HierarchyListener implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        @Override
        @TargetApi(17)
        public void onChildViewAdded(View parent, View child) {
            // Only children of this group get an id and the group's checked listener; the delegate
            // still sees every event.
            if (parent == CustomRadioGroup.this) {
                CompoundButton button = findCompoundButton(child);
                if (button != null) {
                    if (button.getId() == View.NO_ID) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            int id = View.generateViewId();
                            button.setId(id);
                        }
                    }
                    button.setOnCheckedChangeListener(checkedListener);
                }
            }
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == CustomRadioGroup.this) {
                CompoundButton button = findCompoundButton(child);
                if (button != null) {
                    // Detaches the group's listener so the removed button no longer changes the
                    // selection.
                    button.setOnCheckedChangeListener(null);
                }
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }


    public interface OnCheckedIdChangeListener {
        public void onCheckedIdChanged(CustomRadioGroup buttonViews, int checkedId);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams are accepted as they are.
        return p instanceof LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params default to wrap_content in both directions.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context context, AttributeSet attr) {
            super(context, attr);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {
            // Width and height attributes are optional here: when absent they fall back to
            // WRAP_CONTENT instead of being required in XML.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }
            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }
}
