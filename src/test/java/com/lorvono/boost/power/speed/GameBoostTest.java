/*
 * Robolectric tests drive the game boost screens end to end through the shared saved-games store.
 * Each test installs com.example.game, and most also mark the initial scan finished and save a
 * game list before building an activity, so the page reads that state when it is created. Fake
 * background processes are set on the shadow ActivityManager, and the main looper is advanced by
 * four seconds so the page's timed boost runs. The test then checks the boost flags or which
 * package was last sent to the background. The same store links the add page, edit mode, the
 * pinned shortcut and the pop-up folder.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.bridazo.test.module.gameboost.GameBoostPopActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameBoostTest {
    /** What the application's start posted to the main thread is done before each test. */
    @org.junit.Before
    public void settleStart() {
        // Draining the looper here keeps those start-up tasks from running at a test's first idle,
        // where they could interleave with the page's own timed work.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The Robolectric application is used for every system service, so the shadows set up in a
     * test are the ones the pages see.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * MeasureSpec 0 is UNSPECIFIED with size 0, and the layout into a 1080 by 2000 box makes the
     * RecyclerView bind and attach its children, so getChildAt can reach the first tile.
     */
    private static RecyclerView grid(GameBoostActivity page) {
        RecyclerView grid = page.findViewById(R.id.vb);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        return grid;
    }

    @Test
    public void pageListsTheSavedGamesBoostsTheBackgroundAndMakesItsShortcut() {
        Start.install("com.example.game", null);
        GameBoostManager.finishInitialScan();
        // com.example.gone is saved but never installed, so a count of two shows that a saved
        // package without an installed app gets no tile.
        GameBoostManager.saveGames(Arrays.asList("com.example.game", "com.example.gone"));
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // One running process gives the boost a single background package to close.
        shadowOf(manager).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.example.music", 301, new String[]{"com.example.music"})));

        // setup() takes the page through create, start and resume, so it has read the saved games
        // before the asserts.
        GameBoostActivity page = Robolectric.buildActivity(GameBoostActivity.class).setup().get();
        // The installed game and the add tile; the ad slot stays empty without fill.
        assertEquals(2, grid(page).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.bk).getVisibility());
        // The entry animation cleans the background apps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Both the session flag and the task manager's recent-boost flag are expected to be set
        // once the four seconds have passed.
        assertTrue(MemoryBoostSession.isBoosted());
        assertTrue(BoostTaskManager.isBoostedRecently());

        page.findViewById(R.id.v0).performClick();
        // The click is expected to pin one shortcut whose id is the title Game Boost, and
        // hasShortcut is then checked with the same intent the page keeps in shortcutIntent.
        ShortcutManager shortcuts = context.getSystemService(ShortcutManager.class);
        assertEquals("Game Boost", shortcuts.getPinnedShortcuts().get(0).getId());
        assertTrue(BoostTaskManager.hasShortcut(context, "Game Boost", page.shortcutIntent));
    }

    @Test
    public void aFingerOnTheBallALaterTimeClosesTheAppsThatRunThen() {
        Start.install("com.example.game", null);
        GameBoostManager.finishInitialScan();
        GameBoostManager.saveGames(Arrays.asList("com.example.game"));
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.example.music", 301, new String[]{"com.example.music"})));
        GameBoostActivity page = Robolectric.buildActivity(GameBoostActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The shadow records the package last passed for a background kill, so this proves that
        // the first boost closed the music app.
        assertEquals("com.example.music", shadowOf(manager).getBackgroundPackage());

        // A minute later another app runs in the background; a finger on the ball, through the window.
        shadowOf(manager).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.example.video", 302, new String[]{"com.example.video"})));
        // Writing the last boost time 61000 ms, one minute and one second, into the past makes the
        // earlier boost look older than a minute; the test relies on this for the touch to boost
        // again.
        GameBoostManager.store().putLong("PREF_KEY_LAST_BOOST_TIME", System.currentTimeMillis() - 61000);
        // The touch enters through the window's decor view rather than straight at its target, so
        // it follows the same dispatch path as a real finger.
        Start.touch(page.getWindow().getDecorView(), page.findViewById(R.id.uy));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The recorded package switching from music to video shows that a second boost ran on the
        // processes present at the time of the touch.
        assertEquals("com.example.video", shadowOf(manager).getBackgroundPackage());
    }

    @Test
    public void gamesAreAddedFromTheInstalledAppsAndRemovedInEditMode() {
        Start.install("com.example.game", null);
        GameBoostManager.finishInitialScan();
        AddGameActivity add = Robolectric.buildActivity(AddGameActivity.class).setup().get();
        ListView apps = add.findViewById(R.id.add_game_list);
        // packages holds the package names in list order, so the index found there serves as both
        // the position and the id passed to performItemClick, which accepts a null view.
        int game = add.packages.indexOf("com.example.game");
        apps.performItemClick(null, game, game);
        // Choosing an app is expected to finish the add page with RESULT_OK and leave exactly that
        // one package saved.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(Arrays.asList("com.example.game"), GameBoostManager.getPackages());

        GameBoostActivity page = Robolectric.buildActivity(GameBoostActivity.class).setup().get();
        RecyclerView grid = grid(page);
        // The long click on the first tile and the click after it are the edit-mode removal;
        // afterwards the store is empty and only the add tile remains in the grid.
        grid.getChildAt(0).findViewById(R.id.v5).performLongClick();
        page.findViewById(R.id.vc).performClick();
        assertTrue(GameBoostManager.getPackages().isEmpty());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void shortcutFolderBoostsAndStartsTheChosenGame() {
        Start.install("com.example.game", null);
        // A launcher intent filter is registered for the game so the package manager can resolve a
        // launch intent for it; the folder's click is then expected to start an activity in that
        // package.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.example.game", "com.example.game.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launch.getComponent());
        // The double-brace anonymous subclass lets the category be added while the filter is built
        // inside the argument list.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launch.getComponent(), new android.content.IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
        GameBoostManager.saveGames(Arrays.asList("com.example.game"));
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.example.music", 301, new String[]{"com.example.music"})));

        GameBoostPopActivity folder = Robolectric.buildActivity(GameBoostPopActivity.class).setup().get();
        ListView games = folder.findViewById(R.id.game_boost_pop_list);
        // Position 0 is the only saved game.
        games.performItemClick(null, 0, 0);
        assertEquals("com.example.game", shadowOf(folder).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(MemoryBoostSession.isBoosted());
        // One launch from the folder gives a boost count of exactly 1.
        assertEquals(1, BoostTaskManager.getGames().get(0).boostCount);
        assertTrue(folder.isFinishing());

        // The page lists the game boosted most for its time first, whatever its name.
        Start.install("com.example.zeta", null);
        GameBoostManager.finishInitialScan();
        GameBoostManager.saveGames(Arrays.asList("com.example.zeta"));
        // Zeta gets two launches, against the single launch of com.example.game above, so it is
        // expected first even though its name sorts after game.
        GameBoostManager.onGameLaunched("com.example.zeta");
        GameBoostManager.onGameLaunched("com.example.zeta");
        GameBoostActivity page = Robolectric.buildActivity(GameBoostActivity.class).setup().get();
        assertEquals("com.example.zeta", page.adapter.appItems.get(0).packageName);
    }
}
