/*
 * Drives the scenic-spot search screen, opened with type 3, through one long scenario against
 * StubServer. On start the activity caches a default list in SpUtils under "720yunStreet", which
 * GsonCache reads back as 20 spots. The scenario then checks that a blank keyword sends nothing,
 * that a search fills 20 rows and load-more appends a page to reach 22, and that an empty later
 * page keeps the shown rows while an empty first page shows the empty state.
 */
package com.ixrenor.bdb.activity;

import static com.ixrenor.bdb.fragment.VistaFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.bdb.util.GsonCache;
import com.ly.tool.net.common.vo.ScenicSpotVO;
import com.ly.tool.util.SpUtils;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddressLKSearchActivityTest {

    @Test
    public void searchCachesDefaultListSkipsBlanksPagesAndShowsEmptyState() throws InterruptedException {
        StubServer.useInApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressLKSearchActivity.class).putExtra("type", 3);
        AddressLKSearchActivity activity = Robolectric.buildActivity(AddressLKSearchActivity.class, intent).setup().get();
        // Polls until the cache key holds something other than the default passed to SpUtils.get.
        waitFor(() -> !"".equals(SpUtils.get("720yunStreet", "")));
        List<ScenicSpotVO> cached = GsonCache.getList("720yunStreet", new TypeToken<List<ScenicSpotVO>>() {
        }.getType());
        assertEquals(20, cached.size());
        assertEquals("720yun", cached.get(0).getTags());

        // A blank keyword is not sent: the server would answer every spot.
        activity.binding.etAddress.setText("  ");
        activity.binding.tvSearchs.performClick();
        // A blank search sends no request, so there is nothing to poll for; the sleep lets any
        // background call finish before the main looper runs a second of queued work.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.binding.llSearchResultContainer.getVisibility());

        // The adapter is captured once, and the polls below rely on the screen keeping that same
        // adapter across searches and pages.
        RecyclerView.Adapter adapter = activity.binding.addressRecycler.getAdapter();
        activity.binding.etAddress.setText("全景");
        activity.binding.tvSearchs.performClick();
        waitFor(() -> adapter.getItemCount() == 20);
        assertEquals(View.VISIBLE, activity.binding.llSearchResultContainer.getVisibility());
        activity.binding.addressRefreshLayout.autoLoadMore();
        // 22 rows means the second page added two rows to the first 20.
        waitFor(() -> adapter.getItemCount() == 22);

        // An empty later page keeps the pages already shown.
        activity.binding.tvSearchs.performClick();
        // A new search goes back to the first page of 20 rows, and waiting for RefreshState.None
        // makes sure no refresh is still running.
        waitFor(() -> adapter.getItemCount() == 20 && activity.binding.addressRefreshLayout.getState() == RefreshState.None);
        // The keyword is changed without searching, so the next load-more asks for a later page of
        // this query, which the scenario expects to be empty.
        activity.binding.etAddress.setText("巴黎");
        activity.binding.addressRefreshLayout.autoLoadMore();
        // Waits for the footer load to start and then to end, so the assertions see the state
        // after the empty page was handled.
        waitFor(() -> activity.binding.addressRefreshLayout.getState().isFooter);
        waitFor(() -> activity.binding.addressRefreshLayout.getState() == RefreshState.None);
        assertEquals(View.VISIBLE, activity.binding.llSearchResultContainer.getVisibility());
        assertEquals(View.GONE, activity.binding.llNotSearchInfo.getVisibility());

        // Searching the same keyword afresh gives an empty first page, which hides the results and
        // shows the empty state.
        activity.binding.tvSearchs.performClick();
        waitFor(() -> activity.binding.llNotSearchInfo.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.llSearchResultContainer.getVisibility());
    }
}
