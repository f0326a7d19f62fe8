package com.garderio.lvtu.merchantcenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.main.ToCtripWebActivity;
import com.garderio.lvtu.me.MyActivity;
import com.garderio.lvtu.merchantcenter.fragment.ManageFragment;
import com.garderio.lvtu.merchantcenter.fragment.StudyFragment;
import com.garderio.lvtu.merchantcenter.managefragment.DynamicManageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J73, J77, J80 and the certified-only entry of the merchant centre. */
@RunWith(RobolectricTestRunner.class)
public class MerchantCenterTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    private static Activity openFromMe() {
        Activity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(me.findViewById(R.id.img_MerchantCenter));
        Intent intent = shadowOf(me).getNextStartedActivity();
        assertEquals(MerchantCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MerchantCenterActivity.class, intent).setup().get();
    }

    @Test
    public void onlyCertifiedUsersSeeTheMerchantCentre() {
        TestSupport.login("13800000003", "123456");
        Activity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        TestSupport.settle();
        assertNotEquals(View.VISIBLE, me.findViewById(R.id.img_MerchantCenter).getVisibility());
    }

    @Test
    public void aGuideSeesTheDashboardAndTheStudyArticles() {
        TestSupport.login("13800000001", "123456");
        Activity centre = openFromMe();
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(centre).contains("ID:" + com.garderio.lvtu.utils.Preferences.getUserId())));

        TestSupport.click(centre.findViewById(R.id.rl_Study));
        ViewPager pages = centre.findViewById(R.id.myViewPage);
        assertEquals(2, pages.getCurrentItem());
        TestSupport.settle();
        TestSupport.layout(centre);
        StudyFragment study = null;
        for (android.support.v4.app.Fragment f : ((MerchantCenterActivity) centre).getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyFragment) study = (StudyFragment) f;
        }
        RecyclerView articles = study.getView().findViewById(R.id.mRecyclerView);
        assertTrue(TestSupport.waitUntil(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() > 0));
        TestSupport.layout(centre);
        TestSupport.click(articles.getChildAt(0));
        assertEquals(ToCtripWebActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theManagePageListsMyPosts() {
        TestSupport.login("13800000001", "123456");
        Activity centre = openFromMe();
        TestSupport.click(centre.findViewById(R.id.rl_Manage));
        TestSupport.settle();
        DynamicManageFragment posts = null;
        for (android.support.v4.app.Fragment f : ((MerchantCenterActivity) centre).getSupportFragmentManager().getFragments()) {
            if (f instanceof ManageFragment) {
                for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof DynamicManageFragment) posts = (DynamicManageFragment) c;
                }
            }
        }
        RecyclerView list = posts.getView().findViewById(R.id.mRecyclerView);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
    }
}
