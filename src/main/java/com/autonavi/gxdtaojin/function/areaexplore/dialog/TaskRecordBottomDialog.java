/*
 * Shows a bottom sheet holding a vertical list of task records. onCreateDialog inflates the
 * layout, finds the RecyclerView in bindViews and then attaches a new TaskRecordAdapter in
 * setupRecyclerView; no data is passed to the adapter here.
 */
package com.autonavi.gxdtaojin.function.areaexplore.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.adapter.TaskRecordAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class TaskRecordBottomDialog extends BottomSheetDialogFragment {
    public TaskRecordAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before onCreateDialog builds the dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.layout_bottom_dialog_task_record, null);

        dialog.setContentView(view);

        // Must come before setupRecyclerView, which uses the recyclerView field set here.
        bindViews(view);

        setupRecyclerView();

        return dialog;
    }

    public final void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    /**
     * Creates and shows a new dialog instead of this one and returns it; a null fragmentManager
     * returns null with nothing shown.
     */
    public TaskRecordBottomDialog showDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }

        TaskRecordBottomDialog dialog = new TaskRecordBottomDialog();

        dialog.show(fragmentManager, "TaskRecordBottomDialog");
        return dialog;
    }

    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new TaskRecordAdapter(getContext());

        recyclerView.setAdapter(adapter);
    }
}
