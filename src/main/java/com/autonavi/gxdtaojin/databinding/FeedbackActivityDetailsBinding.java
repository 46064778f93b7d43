/*
 * Binds the feedback_activity_details layout, whose root is a FrameLayout, to seventeen typed
 * final fields. bind looks up fifteen children by ID in a fixed order and wraps one of them, the
 * title view, in its own BaseTitleLayoutBinding. It then reuses the root for a second field. Both
 * inflate overloads end in bind, and the first missing child stops construction with an exception
 * that names its ID.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.view.ImageListView;

public final class FeedbackActivityDetailsBinding implements ViewBinding {
  /**
   * bind passes the same FrameLayout object here and to verifyRightMainLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText contractMethod;

  @NonNull
  public final RelativeLayout feedbackPreviewLayout;

  @NonNull
  public final ImageListView imageListView;

  @NonNull
  public final TextView photographDelBtn;

  @NonNull
  public final TextView photographRetakeBtn;

  @NonNull
  public final ImageView previewClose;

  @NonNull
  public final PhotoView previewImage;

  @NonNull
  public final RecyclerView rvProblemType;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText suggestEditText;

  @NonNull
  public final TextView suggestHitTextView;

  /**
   * This field holds a nested binding rather than a View, so the title view's own children are
   * reached through this object.
   */
  @NonNull
  public final BaseTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView titleMidLayoutText;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final RelativeLayout verifyRightDiscussView;

  /**
   * This field is not a looked-up child: bind assigns the root itself, so it and rootView are
   * always the same object.
   */
  @NonNull
  public final FrameLayout verifyRightMainLayout;

  /**
   * The constructor stores all seventeen references without checks. bind is what guarantees they
   * exist.
   */
  public FeedbackActivityDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull EditText contractMethod, @NonNull RelativeLayout feedbackPreviewLayout,
      @NonNull ImageListView imageListView, @NonNull TextView photographDelBtn,
      @NonNull TextView photographRetakeBtn, @NonNull ImageView previewClose,
      @NonNull PhotoView previewImage, @NonNull RecyclerView rvProblemType,
      @NonNull Button submitButton, @NonNull EditText suggestEditText,
      @NonNull TextView suggestHitTextView, @NonNull BaseTitleLayoutBinding titleLayout,
      @NonNull TextView titleMidLayoutText, @NonNull TextView tvLeft,
      @NonNull RelativeLayout verifyRightDiscussView, @NonNull FrameLayout verifyRightMainLayout) {
    this.rootView = rootView;
    this.contractMethod = contractMethod;
    this.feedbackPreviewLayout = feedbackPreviewLayout;
    this.imageListView = imageListView;
    this.photographDelBtn = photographDelBtn;
    this.photographRetakeBtn = photographRetakeBtn;
    this.previewClose = previewClose;
    this.previewImage = previewImage;
    this.rvProblemType = rvProblemType;
    this.submitButton = submitButton;
    this.suggestEditText = suggestEditText;
    this.suggestHitTextView = suggestHitTextView;
    this.titleLayout = titleLayout;
    this.titleMidLayoutText = titleMidLayoutText;
    this.tvLeft = tvLeft;
    this.verifyRightDiscussView = verifyRightDiscussView;
    this.verifyRightMainLayout = verifyRightMainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, since attachToRoot is false. Parent, when given, only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.feedback_activity_details, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, because it is cast once to fill verifyRightMainLayout and
   * again for the root field.
   */
  @NonNull
  public static FeedbackActivityDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break skips the rest of the block and reaches the throw with id holding the failed ID. For
    // example, if tvLeft is absent, the first thirteen lookups and the title binding succeed, id
    // becomes R.id.tvLeft, and the message names tvLeft. verify_right_discuss_view is then never
    // looked up.
    missingId: {
      id = R.id.contract_method;
      EditText contractMethod = ViewBindings.findChildViewById(rootView, id);
      if (contractMethod == null) {
        break missingId;
      }

      id = R.id.feedback_preview_layout;
      RelativeLayout feedbackPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPreviewLayout == null) {
        break missingId;
      }

      id = R.id.imageListView;
      ImageListView imageListView = ViewBindings.findChildViewById(rootView, id);
      if (imageListView == null) {
        break missingId;
      }

      id = R.id.photograph_del_btn;
      TextView photographDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (photographDelBtn == null) {
        break missingId;
      }

      id = R.id.photograph_retake_btn;
      TextView photographRetakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (photographRetakeBtn == null) {
        break missingId;
      }

      id = R.id.preview_close;
      ImageView previewClose = ViewBindings.findChildViewById(rootView, id);
      if (previewClose == null) {
        break missingId;
      }

      id = R.id.preview_image;
      PhotoView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.rv_problem_type;
      RecyclerView rvProblemType = ViewBindings.findChildViewById(rootView, id);
      if (rvProblemType == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.suggest_editText;
      EditText suggestEditText = ViewBindings.findChildViewById(rootView, id);
      if (suggestEditText == null) {
        break missingId;
      }

      id = R.id.suggest_hit_textView;
      TextView suggestHitTextView = ViewBindings.findChildViewById(rootView, id);
      if (suggestHitTextView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // This lookup is typed as a plain View because the field stores a binding, not the view. It
      // is null-checked like the others before it is bound.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is bound between lookups, and the resulting binding, not the View, is what
      // reaches the constructor.
      BaseTitleLayoutBinding binding_titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

      id = R.id.title_mid_layout_text;
      TextView titleMidLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (titleMidLayoutText == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.verify_right_discuss_view;
      RelativeLayout verifyRightDiscussView = ViewBindings.findChildViewById(rootView, id);
      if (verifyRightDiscussView == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast and reused, so a root that is not a FrameLayout
      // throws ClassCastException at this point.
      FrameLayout verifyRightMainLayout = (FrameLayout) rootView;

      return new FeedbackActivityDetailsBinding((FrameLayout) rootView, contractMethod,
          feedbackPreviewLayout, imageListView, photographDelBtn, photographRetakeBtn, previewClose,
          previewImage, rvProblemType, submitButton, suggestEditText, suggestHitTextView,
          binding_titleLayout, titleMidLayoutText, tvLeft, verifyRightDiscussView,
          verifyRightMainLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
