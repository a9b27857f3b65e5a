/*
 * Checks the home screen's tiles, drawer, back handling and ads. The read tile, the bookmarks tile
 * and the drawer's page bookmarks item each start their screen, but the bookmarks tile waits for a
 * loaded interstitial to close first. The banner joins its container once loaded, and back needs
 * two presses to finish.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.mimevo.offlinequranread.holyquran360.sharepost.R;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Main2Activity;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostBookmarkActivity;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostMainActivity;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.database.BookMarkd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();

    /**
     * The class of the activity that AppHost.follow returns for the home screen's next start.
     */
    private Class<?> started() {
        return AppHost.follow(home).getClass();
    }

    @Test
    public void readOpensTheSurahList() {
        home.findViewById(R.id.gotoread).performClick();
        assertEquals(PostMainActivity.class, started());
    }

    @Test
    public void bookmarksWaitForTheInterstitialToCloseAndOpenAtOnceWhenNoneIsLoaded() {
        // Running queued main-thread work lets the interstitial finish loading.
        AppHost.idle();
        assertTrue(home.interstitialAd.isLoaded());

        home.findViewById(R.id.gotobookmark).performClick();
        // While the interstitial is up, nothing has been started.
        assertNull(AppHost.nextStarted(home));
        // Running the looper again closes the ad, and only then does the bookmarks screen start.
        AppHost.idle();
        assertEquals(PostBookmarkActivity.class, started());

        // The shown ad is used up, so the second tap finds none loaded and starts the screen at
        // once.
        assertFalse(home.interstitialAd.isLoaded());
        home.findViewById(R.id.gotobookmark).performClick();
        assertEquals(PostBookmarkActivity.class, started());
    }

    @Test
    public void bannerShowsInItsPlaceOnceLoadedAndTheTilesKeepTheirFullSizeOnScreen() {
        AppHost.idle();
        // Once loaded, the banner sits in its container and is visible.
        assertSame(home.bannerContainer, home.bannerAd.getParent());
        assertEquals(View.VISIBLE, home.bannerAd.getVisibility());

        Rect window = AppHost.inWindow(home.getWindow().getDecorView());
        int toolbarBottom = AppHost.inWindow(home.findViewById(R.id.toolbar)).bottom;
        // 72 density-independent pixels, rounded: at density 2.5 that is 180 pixels.
        int fullSize = Math.round(72 * home.getResources().getDisplayMetrics().density);
        for (int id : new int[] {R.id.gotoread, R.id.gotobookmark, R.id.gotosettings}) {
            Rect tile = AppHost.inWindow(home.findViewById(id));
            // Each tile must lie wholly inside the window, at or below the toolbar's bottom edge,
            // and keep its full square size.
            assertTrue(tile.toShortString(), window.contains(tile) && tile.top >= toolbarBottom);
            assertEquals(fullSize, tile.width());
            assertEquals(fullSize, tile.height());
        }
    }

    @Test
    public void backWarnsOnceAndLeavesOnASecondPressWithinTwoSeconds() {
        home.onBackPressed();
        assertEquals("Tap back button in order to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // The second press comes right after the first, well within two seconds.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerItemOpensThePageBookmarks() {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertEquals("Page bookmarks", drawer.getMenu().findItem(R.id.nav_page_bookmarks).getTitle().toString());

        // Runs the item's action as if it were chosen from the drawer menu.
        drawer.getMenu().performIdentifierAction(R.id.nav_page_bookmarks, 0);

        Activity opened = AppHost.follow(home);
        assertEquals(BookMarkd.class, opened.getClass());
    }
}
