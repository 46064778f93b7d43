/*
 * Binds one inflated check_download_update layout to typed final fields, one per view, so callers
 * reach each button, checkbox, progress bar and text without their own lookups. Both inflate
 * methods create the view tree and pass its root to bind, and bind can also wrap a root that was
 * inflated elsewhere. bind looks up the children in a fixed order and throws at the first one it
 * cannot find, naming that view's resource. A binding made by bind therefore has every field set,
 * and its root must be a RelativeLayout because the root is cast to one and also serves as
 * upgradeLayout.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class CheckDownloadUpdateBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns; when built by bind it is the same
     * object that upgradeLayout holds.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final LinearLayout checkUpgrade;

    @NonNull
    public final RelativeLayout layoutUpgradeDownload;

    @NonNull
    public final LinearLayout llUpgradeDownloadPackage;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvUpgradeDownalodInfo;

    /**
     * Not found by id: bind assigns the root view itself here, so through bind this field and
     * rootView refer to one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout upgradeLayout;

    @NonNull
    public final LinearLayout upgradeTextLayout;

    @NonNull
    public final CheckBox upgradeVersionCheckCb;

    @NonNull
    public final LinearLayout upgradeVersionCheckCbLayout;

    @NonNull
    public final TextView upgradeVersionName;

    @NonNull
    public final TextView upgradeVersionNote;

    @NonNull
    public final ScrollView upgradeVersionNoteView;

    @NonNull
    public final ImageView upgradeVersionTitleImg;

    @NonNull
    public final TextView upgradeVersionTitleName;

    /**
     * Stores the given views as they are, with no checks of its own; bind is the path that has
     * already confirmed each view was found before calling this.
     */
    public CheckDownloadUpdateBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
            @NonNull LinearLayout checkUpgrade, @NonNull RelativeLayout layoutUpgradeDownload,
            @NonNull LinearLayout llUpgradeDownloadPackage, @NonNull Button okBtn,
            @NonNull ProgressBar progress, @NonNull TextView tvUpgradeDownalodInfo,
            @NonNull RelativeLayout upgradeLayout, @NonNull LinearLayout upgradeTextLayout,
            @NonNull CheckBox upgradeVersionCheckCb,
            @NonNull LinearLayout upgradeVersionCheckCbLayout, @NonNull TextView upgradeVersionName,
            @NonNull TextView upgradeVersionNote, @NonNull ScrollView upgradeVersionNoteView,
            @NonNull ImageView upgradeVersionTitleImg,
            @NonNull TextView upgradeVersionTitleName) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.checkUpgrade = checkUpgrade;
        this.layoutUpgradeDownload = layoutUpgradeDownload;
        this.llUpgradeDownloadPackage = llUpgradeDownloadPackage;
        this.okBtn = okBtn;
        this.progress = progress;
        this.tvUpgradeDownalodInfo = tvUpgradeDownalodInfo;
        this.upgradeLayout = upgradeLayout;
        this.upgradeTextLayout = upgradeTextLayout;
        this.upgradeVersionCheckCb = upgradeVersionCheckCb;
        this.upgradeVersionCheckCbLayout = upgradeVersionCheckCbLayout;
        this.upgradeVersionName = upgradeVersionName;
        this.upgradeVersionNote = upgradeVersionNote;
        this.upgradeVersionNoteView = upgradeVersionNoteView;
        this.upgradeVersionTitleImg = upgradeVersionTitleImg;
        this.upgradeVersionTitleName = upgradeVersionTitleName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and without attaching, so the inflater has no parent
     * to build layout params for the root from.
     */
    @NonNull
    public static CheckDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; a non-null parent only lets it create layout
        // params that suit that parent. Attaching happens by hand below, and needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.check_download_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a required view is missing and bind throws,
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Example: if cancel_btn and check_upgrade are found but layout_upgrade_download is not, id
     * holds R.id.layout_upgrade_download at the break, the twelve later lookups are skipped, and
     * the exception message ends with that id's resource name.
     */
    @NonNull
    public static CheckDownloadUpdateBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id in "id".
        int id;
        missingId: {
            // Each step sets id before its lookup, so when the lookup returns null, id already
            // names the view that was missing and no other bookkeeping is needed.
            id = R.id.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.check_upgrade;
            LinearLayout checkUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (checkUpgrade == null) {
                break missingId;
            }

            id = R.id.layout_upgrade_download;
            RelativeLayout layoutUpgradeDownload = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpgradeDownload == null) {
                break missingId;
            }

            id = R.id.ll_upgrade_download_package;
            LinearLayout llUpgradeDownloadPackage = ViewBindings.findChildViewById(rootView, id);
            if (llUpgradeDownloadPackage == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            Button okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_downalod_info;
            TextView tvUpgradeDownalodInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeDownalodInfo == null) {
                break missingId;
            }

            // This cast runs after the first seven lookups and before the rest, so a root of
            // another type throws ClassCastException here, unless one of those seven lookups has
            // already failed with the missing-view exception.
            RelativeLayout upgradeLayout = (RelativeLayout) rootView;

            id = R.id.upgrade_text_layout;
            LinearLayout upgradeTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (upgradeTextLayout == null) {
                break missingId;
            }

            id = R.id.upgrade_version_check_cb;
            CheckBox upgradeVersionCheckCb = ViewBindings.findChildViewById(rootView, id);
            if (upgradeVersionCheckCb == null) {
                break missingId;
            }

            id = R.id.upgrade_version_check_cb_layout;
            LinearLayout upgradeVersionCheckCbLayout = ViewBindings.findChildViewById(rootView, id);
            if (upgradeVersionCheckCbLayout == null) {
                break missingId;
            }

            id = R.id.upgrade_version_name;
            TextView upgradeVersionName = ViewBindings.findChildViewById(rootView, id);
            if (upgradeVersionName == null) {
                break missingId;
            }

            id = R.id.upgrade_version_note;
            TextView upgradeVersionNote = ViewBindings.findChildViewById(rootView, id);
            if (upgradeVersionNote == null) {
                break missingId;
            }

            id = R.id.upgrade_version_note_view;
            ScrollView upgradeVersionNoteView = ViewBindings.findChildViewById(rootView, id);
            if (upgradeVersionNoteView == null) {
                break missingId;
            }

            id = R.id.upgrade_version_title_img;
            ImageView upgradeVersionTitleImg = ViewBindings.findChildViewById(rootView, id);
            if (upgradeVersionTitleImg == null) {
                break missingId;
            }

            id = R.id.upgrade_version_title_name;
            TextView upgradeVersionTitleName = ViewBindings.findChildViewById(rootView, id);
            if (upgradeVersionTitleName == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned a view; rootView is cast again for
            // the root field and is also passed in the upgradeLayout position.
            return new CheckDownloadUpdateBinding((RelativeLayout) rootView, cancelBtn, checkUpgrade,
                    layoutUpgradeDownload, llUpgradeDownloadPackage, okBtn, progress,
                    tvUpgradeDownalodInfo, upgradeLayout, upgradeTextLayout, upgradeVersionCheckCb,
                    upgradeVersionCheckCbLayout, upgradeVersionName, upgradeVersionNote,
                    upgradeVersionNoteView, upgradeVersionTitleImg, upgradeVersionTitleName);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. It
        // runs only on this failure path, so a successful bind never touches resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
