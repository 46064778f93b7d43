/*
 * Binds FineIndoorWorkMainActivity's views and routes clicks on the add-floor button, the submit
 * button and the map icon to its onViewClick through debouncing listeners. The constructor fills
 * seven target fields from the source view. It also keeps the three clickable views in this object
 * so unbind can detach their listeners. unbind nulls the target fields, removes those listeners
 * and throws if called a second time.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorCameraView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FineIndoorWorkMainActivity_ViewBinding implements Unbinder {
	public FineIndoorWorkMainActivity target;
	/**
	 * Held only so unbind can clear their listeners; mapIvView has no matching target field,
	 * because its view is used for clicks alone.
	 */
	public View addFloorView;
	public View submitView;
	public View mapIvView;

	@UiThread
	public FineIndoorWorkMainActivity_ViewBinding(FineIndoorWorkMainActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public FineIndoorWorkMainActivity_ViewBinding(final FineIndoorWorkMainActivity target, View source) {
		this.target = target;
		
		target.fineIndoorCameraView = Utils.findRequiredViewAsType(source, R.id.fine_indoor_camera_view, "field 'fineIndoorCameraView'", FineIndoorCameraView.class);
		target.floorHintTv = Utils.findRequiredViewAsType(source, R.id.floor_hint_tv, "field 'floorHintTv'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		// The view is looked up once and then cast, because the same view both fills addFloorBtn
		// and receives a click listener; the quoted text names both uses in any error.
		View view = Utils.findRequiredView(source, R.id.add_floor_button, "field 'addFloorBtn' and method 'onViewClick'");
		target.addFloorBtn = Utils.castView(view, R.id.add_floor_button, "field 'addFloorBtn'", TextView.class);
		addFloorView = view;
		// The debouncing listener holds back repeated clicks that arrive before it is re-enabled
		// on the main thread, so a quick double tap normally reaches onViewClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClick'");
		target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", TextView.class);
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.map_iv, "method 'onViewClick'");
		mapIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		FineIndoorWorkMainActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing the reference first makes any later unbind fail the null check above.
		this.target = null;
		
		target.fineIndoorCameraView = null;
		target.floorHintTv = null;
		target.recyclerView = null;
		target.addFloorBtn = null;
		target.titleTv = null;
		target.submitButton = null;
		target.noticeTv = null;
		
		// Removing the listeners drops the views' link back to the activity, which each anonymous
		// listener holds.
		addFloorView.setOnClickListener(null);
		addFloorView = null;
		submitView.setOnClickListener(null);
		submitView = null;
		mapIvView.setOnClickListener(null);
		mapIvView = null;
	}
}
