package com.amap.api.services.poisearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {

    private List<String> titles(String keyword, int pageSize) throws Exception {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "");
        query.setPageSize(pageSize);
        query.setPageNum(0);
        PoiSearch search = new PoiSearch(RuntimeEnvironment.getApplication(), query);
        List<String> titles = new ArrayList<>();
        int[] code = {0};
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                code[0] = rCode;
                for (PoiItem item : result.getPois()) titles.add(item.getTitle());
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.searchPOIAsyn();
        for (int i = 0; i < 500 && code[0] == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1000, code[0]);
        return titles;
    }

    @Test
    public void matchesEveryWordInTitleCityDistrictOrAddressUpToPageSize() throws Exception {
        assertEquals(List.of("东方明珠广播电视塔", "上海迪士尼乐园"), titles("浦东新区", 50));
        assertEquals(List.of("外滩"), titles("中山东一路", 50));
        assertEquals(List.of("灵隐寺"), titles("杭州 寺", 50));
        assertEquals(List.of(), titles("杭州 鼓楼", 50));
        assertEquals(3, titles("北京市", 3).size());
    }
}
