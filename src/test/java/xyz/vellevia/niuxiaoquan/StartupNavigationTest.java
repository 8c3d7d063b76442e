package xyz.vellevia.niuxiaoquan;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import xyz.vellevia.niuxiaoquan.activities.ActivityMain;
import xyz.vellevia.niuxiaoquan.activities.ActivtySplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartupNavigationTest extends AppTestBase {

    @Test
    public void splashOpensMainAfterItsTimer() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());

        ActivtySplash splash = Robolectric.buildActivity(ActivtySplash.class).setup().get();
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        await(splash::isFinishing);
        assertEquals(ActivityMain.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomNavigationAndPagerFollowEachOther() {
        ActivityMain main = openMain(0);
        ViewPager pager = main.findViewById(R.id.viewpage);
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        assertEquals(3, pager.getAdapter().getCount());

        main.findViewById(R.id.action_search).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.action_products).performClick();
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1);
        assertTrue(nav.getMenu().findItem(R.id.action_ranking).isChecked());
        assertFalse(nav.getMenu().findItem(R.id.action_products).isChecked());
    }
}
