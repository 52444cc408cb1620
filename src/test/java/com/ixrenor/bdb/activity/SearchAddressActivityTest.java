/*
 * Covers the address search screen: a keyword fills the result list, the first row opens the
 * details screen with the chosen PoiItem, an unmatched keyword shows the empty layout and a blank
 * one only a toast. Each test builds a fresh activity, and search() types the keyword, taps the
 * search icon and polls the given condition.
 */
package com.ixrenor.bdb.activity;

import static org.junit.Assert.assertEquals;
import static com.ly.tool.viewmodel.LoginViewModelTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ixrenor.bdb.databinding.ActivitySearchAddressBinding;
import com.xingzhigaoqingdittu.zuoshou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SearchAddressActivityTest {
    private ActivitySearchAddressBinding b;

    @Before
    public void open() {
        b = Robolectric.buildActivity(SearchAddressActivity.class).setup().get().binding;
    }

    /**
     * The condition decides what "done" means for each search, because a result, an empty state
     * and a toast finish in different ways.
     */
    private void search(String keyword, BooleanSupplier done) throws InterruptedException {
        b.addressInput.setText(keyword);
        b.searchIcon.performClick();
        waitFor(done);
    }

    @Test
    public void keywordListsPlacesAndResultOpensDetails() throws Exception {
        search("西湖区", () -> b.recyclerView.getAdapter().getItemCount() > 0);
        assertEquals(2, b.recyclerView.getAdapter().getItemCount());
        // No window lays the list out here, so it is measured and laid out by hand at 1080×1920 to
        // create the view holders read below.
        b.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        b.recyclerView.layout(0, 0, 1080, 1920);
        View row = b.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("西湖风景名胜区", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("杭州市西湖区龙井路1号", ((TextView) row.findViewById(R.id.tvSub)).getText().toString());

        // Tapping a row starts AddressDetailsActivity with the PoiItem under "poi", the same extra
        // that screen is built from in its own test.
        row.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddressDetailsActivity.class.getName(), started.getComponent().getClassName());
        PoiItem poi = started.getParcelableExtra("poi");
        assertEquals("西湖风景名胜区", poi.getTitle());
    }

    @Test
    public void unmatchedShowsEmptyStateAndBlankShowsToast() throws Exception {
        search("火星基地", () -> b.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.recyclerView.getVisibility());

        // A blank keyword starts no search, so the condition is true at once and the toast is read
        // straight away.
        search("   ", () -> true);
        assertEquals("请输入要搜索的地址", ShadowToast.getTextOfLatestToast());
    }
}
