package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RobolectricTestRunner;

import com.ixrenor.bdb.api.StreetSearchApi;
import com.ly.tool.net.common.dto.SearchScenicSpotDto;
import com.ly.tool.net.common.vo.ScenicSpotVO;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScenicSpotHandlerTest {

    private static List<ScenicSpotVO> search(String tag, String keyword, boolean international, int page) {
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setTag(tag);
        dto.setKeyword(keyword);
        dto.setInternational(international);
        dto.setPageIndex(page);
        return StreetSearchApi.request(dto).getData().getContent();
    }

    @Test
    public void filtersByTagKeywordAndInternationalTwentyToAPage() {
        StubServer.useInApp();
        assertEquals(4, search("google", "", false, 1).size());
        assertEquals(0, search("google", "", false, 2).size());
        assertEquals("CjHWnTf0W1KlfdSN4QtcxA", search("google", "", false, 0).get(0).getPanoId());

        List<ScenicSpotVO> paris = search("google", "巴黎", true, 0);
        assertEquals(2, paris.size());
        assertTrue(paris.get(0).getTitle().contains("巴黎"));
        assertEquals(0, search("baidu", "巴黎", false, 0).size());

        List<ScenicSpotVO> abroad = search("720yun", "", true, 0);
        assertEquals(6, abroad.size());
        for (ScenicSpotVO spot : abroad) {
            assertTrue(spot.isInternational());
            assertEquals("720yun", spot.getTags());
        }
        assertEquals(10, search("baidu", "", false, 0).size());
    }
}
