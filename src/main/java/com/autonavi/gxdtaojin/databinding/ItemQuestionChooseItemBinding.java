/*
 * Wraps the item_question_choose_item layout, whose root is itself a single TextView. bind casts
 * the given view and stores it in both fields, and inflate creates that view and hands it to bind.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ItemQuestionChooseItemBinding implements ViewBinding {

@NonNull
public final TextView rootView;

@NonNull
public final TextView choseTv;

public ItemQuestionChooseItemBinding(@NonNull TextView rootView, @NonNull TextView choseTv) {
    this.rootView = rootView;
    this.choseTv = choseTv;
}

@NonNull
public static ItemQuestionChooseItemBinding bind(@NonNull View view) {
    // A null view throws NullPointerException with the message rootView; a view that is not a
    // TextView throws ClassCastException at the cast.
    if (view != null) {
        TextView choseTv = (TextView) view;
        return new ItemQuestionChooseItemBinding(choseTv, choseTv);
    }
    throw new NullPointerException("rootView");
}

@NonNull
public static ItemQuestionChooseItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
}

@NonNull
public static ItemQuestionChooseItemBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view joins it just when
    // attachToParent is true.
    View root = layoutInflater.inflate(R.layout.item_question_choose_item, viewGroup, false);
    if (attachToParent) {
        viewGroup.addView(root);
    }
    return bind(root);
}

@Override // androidx.viewbinding.ViewBinding
@NonNull
public TextView getRoot() {
    return this.rootView;
}
}
