/*
 * Hosts one fragment that is chosen at launch time. launch stores the fragment class and an
 * optional argument Bundle in the Intent. onCreate reads them back, creates the fragment through
 * its no-argument constructor, attaches the arguments and puts the fragment into the container
 * view.
 */
package com.autonavi.gxdtaojin.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.ImmersiveBarHelper;
import unnamed.StringResources;

/**
 * 用于容纳Fragment的Activity。
 *
 */
public class FragmentContainerActivity extends AppCompatActivity {
    public static final String EXTRA_FRAGMENT_CLASS = "Fragment的类";
    public static final String EXTRA_FRAGMENT_ARGS = "Fragment需要的参数";

    /**
     * 启动当前的container显示fragmentClass指定的Fragment
     *
     * @param context 上下文
     * @param fragmentClass 需显示的Fragment
     * @param fragmentArgs 需要传递的参数
     */
    public static void launch(Activity context, Class<? extends Fragment> fragmentClass, Bundle fragmentArgs) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(EXTRA_FRAGMENT_ARGS, fragmentArgs);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveBarHelper.setStatusBarColor(this, this.getResources().getColor(StringResources.color.white));
        ImmersiveBarHelper.setLightStatusBar(this);
        setContentView(StringResources.layout.activity_fragment_container);

        Intent intent = getIntent();
        // The class travels as a Serializable extra.
        Class<?> fragmentClass = (Class<?>) intent.getSerializableExtra(EXTRA_FRAGMENT_CLASS);
        Fragment fragment = null;
        // A missing class extra or a class that cannot be instantiated throws here. The exception
        // is printed and the screen shows only the empty layout.
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fragment == null) {
            return;
        }
        Bundle bundle = intent.getBundleExtra(EXTRA_FRAGMENT_ARGS);
        // Arguments are set only when a Bundle was passed.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace rather than add, so whatever already occupies the container is removed.
        transaction.replace(StringResources.id.container, fragment);
        transaction.commit();
    }
}
