/*
 * Shows a dialog with a title, confirm and cancel buttons and two linked lists: the left one lists
 * the top-level ChoiceItems and the right one lists the children of the chosen left item. setData
 * must run before the view is created, because onCreateView builds both lists from the stored
 * items and at once reads items.get(0); items must therefore be non-null and non-empty. A scroll
 * listener on each list records the selected index, and a change on the left rebuilds the right
 * list. Confirm dismisses the dialog and passes the chosen pair, either of which may be null, to
 * the listener.
 */
package com.autonavi.floor.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView;

import java.util.LinkedList;
import java.util.List;

import unnamed.ItemView;
import unnamed.LogUtil;
import unnamed.R;
import unnamed.RecyclerScrollAdapter;
import unnamed.RecyclerSetup;

/**
 * 选择两列DialogFragment
 */
public class TwoColChooseDialogFragment extends android.support.v4.app.DialogFragment {
    private TextView titleView;
    private TextView confirmView;
    private TextView cancelView;
    private GGCRecyclerView<ItemTextView, ChoiceItem> leftRecyclerView;
    private GGCRecyclerView<ItemTextView, ChoiceItem> rightRecyclerView;

    private ItemSelectListener listener;
    /**
     * Top-level choices given by setData, without placeholders. The selected indices are looked up
     * against this list, not against the padded list shown on screen.
     */
    private List<ChoiceItem> items;
    private String title;
    /**
     * Last non-negative index read from the matching list's layout manager; both indices start at
     * 0.
     */
    private int selectedLeftIndex;
    private int selectedRightIndex;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fragment_two_column, container, false);
        prepareState();
        initViews(root);
        // bindListeners fills both lists, so it depends on the items passed to setData.
        bindListeners();
        if (getDialog() != null) {
            // Removes the dialog's own title bar; the layout supplies its own title view.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return root;
    }

    public void setData(String title, List<ChoiceItem> items) {
        this.title = title;
        this.items = items;
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    private void initViews(View root) {
        titleView = root.findViewById(R.id.title_text_view);
        confirmView = root.findViewById(R.id.confirm_text_view);
        cancelView = root.findViewById(R.id.cancel_text_view);
        leftRecyclerView = root.findViewById(R.id.left_recycler_view);
        rightRecyclerView = root.findViewById(R.id.right_recycler_view);
    }

    private void bindListeners() {
        cancelView.setOnClickListener(this::onCancelClicked);
        confirmView.setOnClickListener(this::onConfirmClicked);

        // Each RecyclerScrollAdapter calls back with the RecyclerView and the scroll deltas. The
        // handlers ignore the deltas and only read the layout manager.
        RecyclerScrollAdapter leftScrollAdapter = new RecyclerScrollAdapter(this::onLeftItemSelected);
        setupRecyclerView(leftRecyclerView, items, leftScrollAdapter);

        RecyclerScrollAdapter rightScrollAdapter = new RecyclerScrollAdapter(this::onRightItemSelected);
        // The right list starts with the first item's children. The raw List cast lets the List<?
        // extends ChoiceItem> be passed as a List<ChoiceItem>.
        setupRecyclerView(rightRecyclerView, (List) items.get(0).getChildren(), rightScrollAdapter);

        titleView.setText(title);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        confirmSelection();
    }

    /**
     * Runs on left-list scrolls. It reads an index from the layout manager's t() and, when that
     * index is not negative, stores it and swaps the right list for the padded children of that
     * item.
     */
    private void onLeftItemSelected(RecyclerView view, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int index = layoutManager.t();
        // A negative index is only logged; the previous selection and the current right list stay
        // as they are.
        if (index < 0) {
            LogUtil.log("Index = " + index);
            return;
        }

        selectedLeftIndex = index;
        List<ChoiceItem> children = (List<ChoiceItem>) items.get(index).getChildren();
        List<ChoiceItem> rightItems = buildItems(children);
        rightRecyclerView.setItems(rightItems);
    }

    /**
     * Runs on right-list scrolls and records only the index; nothing else changes until confirm.
     */
    private void onRightItemSelected(RecyclerView view, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int index = layoutManager.t();
        if (index < 0) {
            LogUtil.log("Index = " + index);
            return;
        }

        selectedRightIndex = index;
    }

    /**
     * Dismisses first, then resolves the stored indices against items with an upper-bound check
     * only, since negative indices are never stored. An index past the end yields null, and a null
     * left item makes the right one null too. With 3 items and selectedLeftIndex 5, the listener
     * gets (null, null). When no listener is set, nothing is reported.
     */
    private void confirmSelection() {
        dismiss();

        ChoiceItem selectedLeft = null;
        int left = selectedLeftIndex;
        if (left < items.size()) {
            selectedLeft = items.get(selectedLeftIndex);
        }

        ChoiceItem selectedRight = null;
        if (selectedLeft != null && selectedRightIndex < selectedLeft.getChildren().size()) {
            selectedRight = selectedLeft.getChildren().get(selectedRightIndex);
        }

        if (listener != null) {
            listener.onItemSelected(selectedLeft, selectedRight);
        }
    }

    /**
     * Sets the row view class, loads the padded data, attaches the scroll listener and then
     * applies RecyclerSetup to the list.
     */
    private void setupRecyclerView(GGCRecyclerView<ItemTextView, ChoiceItem> recyclerView, List<ChoiceItem> data, RecyclerView.OnScrollListener scrollAdapter) {
        recyclerView.setItemViewClass(ItemTextView.class);
        recyclerView.setItems(buildItems(data));
        recyclerView.addOnScrollListener(scrollAdapter);

        RecyclerSetup setup = new RecyclerSetup();
        setup.apply(recyclerView);
    }

    // Pads the list with three empty items at each end.
    private List<ChoiceItem> buildItems(List<ChoiceItem> data) {
        // Copies into a new list so the caller's list is left unchanged. Four data items give 10
        // rows, with the data at positions 3 to 6.
        List<ChoiceItem> items = new LinkedList<>();
        items.addAll(data);
        items.add(0, new PlaceholderItem());
        items.add(0, new PlaceholderItem());
        items.add(0, new PlaceholderItem());
        items.add(new PlaceholderItem());
        items.add(new PlaceholderItem());
        items.add(new PlaceholderItem());
        return items;
    }

    private void prepareState() {
    }

    /**
     * Blank padding row with empty text and a fresh, empty child list on every call.
     */
    public class PlaceholderItem implements ChoiceItem {

        @Override
        public String getText() {
            return "";
        }

        @NonNull
        @Override
        public List<? extends ChoiceItem> getChildren() {
            return new LinkedList<>();
        }
    }

    /**
     * Either argument is null when its stored index was past the end of its list.
     */
    public interface ItemSelectListener {
        void onItemSelected(@Nullable ChoiceItem leftItem, @Nullable ChoiceItem rightItem);
    }

    /**
     * A choice with display text and its own sub-choices; the left list shows top-level items and
     * the right list shows their children.
     */
    public interface ChoiceItem {
        String getText();

        @NonNull
        List<? extends ChoiceItem> getChildren();
    }

    /**
     * Row view used by both lists: its text is centered and its tag is set to the bound item.
     */
    public static class ItemTextView extends AppCompatTextView implements ItemView<ChoiceItem> {

        public ItemTextView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }

        public ItemTextView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            setGravity(Gravity.CENTER);
        }

        public ItemTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void bind(ChoiceItem item) {
            setText(item.getText());
            setTag(item);
        }

        /**
         * Extras are ignored.
         */
        @Override
        public void setExtra(String key, Object extra) {
        }

        /**
         * Whatever params are assigned are changed to a 42 dp height and full width before use, so
         * the row size cannot be set from outside.
         */
        @Override
        public void setLayoutParams(ViewGroup.LayoutParams params) {
            params.height = dpToPx(42);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            super.setLayoutParams(params);
        }

        /**
         * Falls back to a density of 2 when there is no context. The product is truncated, so 42
         * dp at density 2.625 gives 110 px.
         */
        private int dpToPx(float dp) {
            float density = 2;
            if (getContext() != null) {
                DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                density = displayMetrics.density;
            }
            return (int) (dp * density);
        }
    }
}
