/*
 * Binds the views of the about_activity layout to typed fields. inflate builds the view tree from
 * that layout and hands the root to bind, which looks each required child up by id in a fixed
 * order and stops at the first one absent, throwing NullPointerException naming that id. The title
 * bar child is not kept as a view but wrapped in its own BaseTitleLayoutBinding. Once built, the
 * object only holds final references to the views it found.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class AboutActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutApp;

  @NonNull
  public final TextView aboutAppName;

  @NonNull
  public final ImageView aboutAppPic;

  @NonNull
  public final TextView aboutAppVer;

  @NonNull
  public final LinearLayout aboutCheckUpdate;

  @NonNull
  public final TextView aboutIsnewText;

  @NonNull
  public final TextView aboutSetPermission;

  /**
   * A nested binding for the included title layout rather than a View; its children are reached
   * through this object.
   */
  @NonNull
  public final BaseTitleLayoutBinding aboutTitleLayout;

  @NonNull
  public final TextView aboutUseAgree;

  @NonNull
  public final TextView aboutUsePrivacy;

  @NonNull
  public final TextView caseNumber;

  @NonNull
  public final TextView checkUpImage;

  @NonNull
  public final TextView copyRight;

  @NonNull
  public final TextView personalInformationBtn;

  @NonNull
  public final TextView thirdInformationBtn;

  /**
   * Only stores the references it is given and does no lookups, so callers normally get an
   * instance from inflate or bind, which supply views found in the layout.
   */
  public AboutActivityBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aboutApp,
      @NonNull TextView aboutAppName, @NonNull ImageView aboutAppPic, @NonNull TextView aboutAppVer,
      @NonNull LinearLayout aboutCheckUpdate, @NonNull TextView aboutIsnewText,
      @NonNull TextView aboutSetPermission, @NonNull BaseTitleLayoutBinding aboutTitleLayout,
      @NonNull TextView aboutUseAgree, @NonNull TextView aboutUsePrivacy,
      @NonNull TextView caseNumber, @NonNull TextView checkUpImage, @NonNull TextView copyRight,
      @NonNull TextView personalInformationBtn, @NonNull TextView thirdInformationBtn) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.aboutAppName = aboutAppName;
    this.aboutAppPic = aboutAppPic;
    this.aboutAppVer = aboutAppVer;
    this.aboutCheckUpdate = aboutCheckUpdate;
    this.aboutIsnewText = aboutIsnewText;
    this.aboutSetPermission = aboutSetPermission;
    this.aboutTitleLayout = aboutTitleLayout;
    this.aboutUseAgree = aboutUseAgree;
    this.aboutUsePrivacy = aboutUsePrivacy;
    this.caseNumber = caseNumber;
    this.checkUpImage = checkUpImage;
    this.copyRight = copyRight;
    this.personalInformationBtn = personalInformationBtn;
    this.thirdInformationBtn = thirdInformationBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; with a null parent the inflater has no container
    // to build layout params for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent's layout params are applied to the root
    // without adding it, then adds it below only when asked; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id still names the
    // missing view and the message after it reports that view.
    missingId: {
      id = R.id.about_app;
      RelativeLayout aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.about_app_name;
      TextView aboutAppName = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppName == null) {
        break missingId;
      }

      id = R.id.about_app_pic;
      ImageView aboutAppPic = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppPic == null) {
        break missingId;
      }

      id = R.id.about_app_ver;
      TextView aboutAppVer = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppVer == null) {
        break missingId;
      }

      id = R.id.about_check_update;
      LinearLayout aboutCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (aboutCheckUpdate == null) {
        break missingId;
      }

      id = R.id.about_isnew_text;
      TextView aboutIsnewText = ViewBindings.findChildViewById(rootView, id);
      if (aboutIsnewText == null) {
        break missingId;
      }

      id = R.id.about_set_permission;
      TextView aboutSetPermission = ViewBindings.findChildViewById(rootView, id);
      if (aboutSetPermission == null) {
        break missingId;
      }

      id = R.id.about_title_layout;
      // Found as a plain View because only its nested binding is stored;
      // BaseTitleLayoutBinding.bind then builds that binding from it.
      View aboutTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitleLayout == null) {
        break missingId;
      }
      BaseTitleLayoutBinding binding_aboutTitleLayout = BaseTitleLayoutBinding.bind(aboutTitleLayout);

      id = R.id.about_use_agree;
      TextView aboutUseAgree = ViewBindings.findChildViewById(rootView, id);
      if (aboutUseAgree == null) {
        break missingId;
      }

      id = R.id.about_use_privacy;
      TextView aboutUsePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsePrivacy == null) {
        break missingId;
      }

      id = R.id.case_number;
      TextView caseNumber = ViewBindings.findChildViewById(rootView, id);
      if (caseNumber == null) {
        break missingId;
      }

      id = R.id.check_up_image;
      TextView checkUpImage = ViewBindings.findChildViewById(rootView, id);
      if (checkUpImage == null) {
        break missingId;
      }

      id = R.id.copy_right;
      TextView copyRight = ViewBindings.findChildViewById(rootView, id);
      if (copyRight == null) {
        break missingId;
      }

      id = R.id.personal_information_btn;
      TextView personalInformationBtn = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationBtn == null) {
        break missingId;
      }

      id = R.id.third_information_btn;
      TextView thirdInformationBtn = ViewBindings.findChildViewById(rootView, id);
      if (thirdInformationBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root is another type fails with
      // ClassCastException even when every child is found.
      return new AboutActivityBinding((LinearLayout) rootView, aboutApp, aboutAppName, aboutAppPic,
          aboutAppVer, aboutCheckUpdate, aboutIsnewText, aboutSetPermission,
          binding_aboutTitleLayout, aboutUseAgree, aboutUsePrivacy, caseNumber, checkUpImage,
          copyRight, personalInformationBtn, thirdInformationBtn);
    }
    // Only reached through a break above; getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
