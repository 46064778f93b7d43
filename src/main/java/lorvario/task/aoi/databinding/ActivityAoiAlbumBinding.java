/*
 * Binds the album screen layout to typed fields, one per view with an id, so callers reach views
 * without repeated lookups. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind looks up each required child by id. It either returns a binding that holds
 * all of them or throws an error naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lorvario.task.aoi.pkg.album.view.recyclerview.AlbumRecyclerView;

import unnamed.AppResources2;

public final class ActivityAoiAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView mBackImageView;

  @NonNull
  public final TextView mListEmptyHintTextView;

  @NonNull
  public final ConstraintLayout mNoDataHint;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final AlbumRecyclerView mRecyclerView;

  @NonNull
  public final TextView selectAllButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  public ActivityAoiAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView editButton, @NonNull ImageView imageView2,
      @NonNull ImageView mBackImageView, @NonNull TextView mListEmptyHintTextView,
      @NonNull ConstraintLayout mNoDataHint, @NonNull ProgressBar mProgressBar,
      @NonNull AlbumRecyclerView mRecyclerView, @NonNull TextView selectAllButton,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.editButton = editButton;
    this.imageView2 = imageView2;
    this.mBackImageView = mBackImageView;
    this.mListEmptyHintTextView = mListEmptyHintTextView;
    this.mNoDataHint = mNoDataHint;
    this.mProgressBar = mProgressBar;
    this.mRecyclerView = mRecyclerView;
    this.selectAllButton = selectAllButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAoiAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAoiAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then attaches by
    // hand below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(AppResources2.layout.activity_aoi_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAoiAlbumBinding bind(@NonNull View rootView) {
    // Assigned before each search, so it always holds the id of the lookup that failed when the
    // labeled block is left early.
    int id;
    // Any failed lookup breaks out of this block, which skips the constructor call and goes to the
    // error path.
    missingId: {
      id = AppResources2.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AppResources2.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = AppResources2.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = AppResources2.id.mBackImageView;
      ImageView mBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (mBackImageView == null) {
        break missingId;
      }

      id = AppResources2.id.mListEmptyHintTextView;
      TextView mListEmptyHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (mListEmptyHintTextView == null) {
        break missingId;
      }

      id = AppResources2.id.mNoDataHint;
      ConstraintLayout mNoDataHint = ViewBindings.findChildViewById(rootView, id);
      if (mNoDataHint == null) {
        break missingId;
      }

      id = AppResources2.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = AppResources2.id.mRecyclerView;
      AlbumRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = AppResources2.id.select_all_button;
      TextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = AppResources2.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = AppResources2.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityAoiAlbumBinding((ConstraintLayout) rootView, confirmButton, editButton,
          imageView2, mBackImageView, mListEmptyHintTextView, mNoDataHint, mProgressBar,
          mRecyclerView, selectAllButton, titleTextView, toolbar);
    }
    // Resolves the failing id to its resource name, such as one ending in "id/toolbar" for a
    // missing toolbar, and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
