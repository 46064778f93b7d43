package com.autonavi.gxdtaojin.function.fineindoor.scratch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailActivity;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailTest;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorWorkMainActivity;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorWorkShopActivity;
import com.autonavi.gxdtaojin.function.fineindoor.record.view.FineIndoorRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class ScratchLookTest {
    @Test
    public void look() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        FineIndoorDetailActivity detail = FineIndoorDetailTest.openUnclaimed(home, "100105");
        TextView right = detail.findViewById(R.id.right_button);
        AppUnderTest.tap(right);
        assertTrue(AppUnderTest.await(() -> "做任务".contentEquals(right.getText())
                && AppUnderTest.db(() -> FineIndoorDatabase.getInstance().getTaskDao().queryTaskWithZhudianID("100105")) != null));
        AppUnderTest.tap(right);
        FineIndoorWorkMainActivity work = AppUnderTest.next(detail, FineIndoorWorkMainActivity.class);
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(work).toString().contains("B1")));
        View b1 = AppUnderTest.withText(work.getWindow().getDecorView(), "楼层：B1");
        while (!(b1.getParent() instanceof RecyclerView)) b1 = (View) b1.getParent();
        AppUnderTest.tap(b1.findViewById(R.id.shop_info_tv));
        FineIndoorWorkShopActivity shop = AppUnderTest.next(work, FineIndoorWorkShopActivity.class);
        assertTrue(AppUnderTest.await(() -> AppUnderTest.withText(shop.getWindow().getDecorView(), "正常营业") != null));
        AppUnderTest.snap(shop.getWindow().getDecorView(), "x_shop");
        AppUnderTest.snap(shop.findViewById(R.id.save_button), "x_shop2");
        System.out.println("SCRATCH " + AppUnderTest.texts(shop));
        assertTrue(AppUnderTest.click(shop.getWindow().getDecorView(), "已关闭"));
        AppUnderTest.snap(shop.getWindow().getDecorView(), "x_shop_closed");
        AppUnderTest.tap(shop.findViewById(R.id.task_record_tv));
        FineIndoorRecordActivity records = AppUnderTest.next(shop, FineIndoorRecordActivity.class);
        AppUnderTest.await(() -> records.findViewById(R.id.submitButton) != null);
        AppUnderTest.snap(records.getWindow().getDecorView(), "x_records");
        System.out.println("SCRATCH " + AppUnderTest.texts(records));
    }
}
