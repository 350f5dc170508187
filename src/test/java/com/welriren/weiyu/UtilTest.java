/*
 * Checks the input rules of MyUtil on sample strings, then runs the SqlitUtil search history
 * through inserts, a reorder, a clear and a table drop. All of this runs on Robolectric's
 * application context, and the history steps share one database in order.
 */
package com.welriren.weiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welriren.weiyu.bean.SearchHomeBean;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.SqlitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules in MyUtil and SqlitUtil that the screens rely on. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void phoneCheckTakesOnlyMainlandMobileNumbers() {
        // An 11-digit number starting 13 passes, while a 12 prefix, ten digits or a letter each
        // fail.
        assertTrue(MyUtil.isChinaPhoneLegal("13800000000"));
        assertFalse(MyUtil.isChinaPhoneLegal("12800000000"));
        assertFalse(MyUtil.isChinaPhoneLegal("1380000000"));
        assertFalse(MyUtil.isChinaPhoneLegal("1380000000a"));
    }

    @Test
    public void numberChecksTellAboveZeroAndParseVersions() {
        assertTrue(MyUtil.isDaYuLing("0.5"));
        assertFalse(MyUtil.isDaYuLing("0"));
        assertFalse(MyUtil.isDaYuLing(""));
        assertFalse(MyUtil.isDaYuLing("abc"));
        // A version string with two dots still parses, and "1.0.2" ranks above "1.0". Text that
        // cannot be parsed gives 0.
        assertTrue(MyUtil.getFloat("1.0") < MyUtil.getFloat("1.0.2"));
        assertEquals(0f, MyUtil.getFloat("x"), 0f);
    }

    @Test
    public void searchHistoryIsNewestFirstMovesARepeatAndClears() throws Exception {
        SqlitUtil db = new SqlitUtil(RuntimeEnvironment.getApplication());
        db.insertSearchTitleData("chair");
        // The pause keeps the two rows from sharing a timestamp, so newest-first order does not
        // rest on a tie.
        Thread.sleep(5);
        db.insertSearchTitleData("lamp");
        List<SearchHomeBean.ResultBean> list = db.querySearchTitleData();
        assertEquals("lamp", list.get(0).getTitle());
        assertTrue(Math.abs(System.currentTimeMillis() - list.get(0).getTime()) < 60000);
        assertEquals("chair", list.get(1).getTitle());

        Thread.sleep(5);
        SearchHomeBean.ResultBean chair = db.querySearchTitleOneData("chair");
        // The update touches exactly one row and moves chair ahead of lamp, as the limit-1 query
        // below shows.
        assertEquals(1, db.updateSearchTitleData(String.valueOf(chair.getId())));
        list = db.querySearchTitleData(1);
        assertEquals(1, list.size());
        assertEquals("chair", list.get(0).getTitle());

        db.deleteAllSearchTileData();
        assertTrue(db.querySearchTitleData().isEmpty());
        // A title that is no longer stored gives null, not an empty bean.
        assertNull(db.querySearchTitleOneData("chair"));

        db.insertSearchTitleData("desk");
        // The query still gives an empty list after the table is dropped.
        db.deleteTable();
        assertTrue(db.querySearchTitleData().isEmpty());
    }
}
