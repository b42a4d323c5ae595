/*
 * Exercises the intro and language-selection activities under Robolectric, with the chosen
 * language saved through LanguageUtils in the application context. The intro tests check the page
 * titles and the hand-off to SelectLanguageActivity with KEY_SETUP_LANGUAGE. The selection tests
 * open that activity with the extra set to true, where confirming saves and goes home at once, or
 * to false, where confirming first asks in a dialog. Search waits for a pause before filtering, so
 * the tests advance the main looper's clock to see the filter apply. The last test checks that an
 * activity started afterwards runs in the saved locale.
 */
package dallavan.com.photoblender.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import dallavan.com.photoblender.utils.LanguageUtils;

/**
 * The intro and language screens as the host starts them: pages, search, saving the language and
 * the language then applied to the screens.
 * Waits in src/test/pending until MainActivity and MyApplicationKT compile (SelectLanguageActivity
 * names both, IntroActivity names SelectLanguageActivity); then it moves to src/test/java and the
 * two activities leave the pom's exclude list. It passed with both in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanguageScreensTest {

    /**
     * Compared by class name as a string, so the test never references the class itself.
     */
    private static final String MAIN_ACTIVITY = "dallavan.com.photoblender.MainActivity";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads any TextView's text; the next button is read this way too.
     */
    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void introPagesAdvanceAndTheLastOpensLanguageSetup() {
        LanguageUtils.saveLanguage(context, "");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View next = intro.findViewById(R.id.btn_next);
        assertEquals(intro.getString(R.string.photo_pip), text(intro, R.id.tv_title));

        next.performClick();
        assertEquals(intro.getString(R.string.photo_blender), text(intro, R.id.tv_title));
        next.performClick();
        assertEquals(intro.getString(R.string.photo_collage), text(intro, R.id.tv_title));
        assertEquals(intro.getString(R.string.txt_continue), text(intro, R.id.btn_next));
        // No activity starts before the last page.
        assertEquals(null, Shadows.shadowOf(intro).getNextStartedActivity());

        // On the last page, the click starts language setup and finishes the intro.
        next.performClick();
        Intent started = Shadows.shadowOf(intro).getNextStartedActivity();
        assertEquals(SelectLanguageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("KEY_SETUP_LANGUAGE", false));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void introWithoutSavedLanguageOpensOnTheLastPage() {
        // This test saves no language, so the intro opens on its last page and a single click
        // moves on to language setup.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(intro.getString(R.string.photo_collage), text(intro, R.id.tv_title));
        intro.findViewById(R.id.btn_next).performClick();
        assertEquals(SelectLanguageActivity.class.getName(),
                Shadows.shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    private SelectLanguageActivity openLanguages(boolean setup) {
        // The extra chooses between first-time setup and changing the language later.
        Intent intent = new Intent(context, SelectLanguageActivity.class).putExtra("KEY_SETUP_LANGUAGE", setup);
        return Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
    }

    private static String nameAt(RecyclerView list, int position) {
        // Returns null for a position that isn't laid out, so only visible rows can be read.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((android.widget.TextView) holder.itemView.findViewById(R.id.tv_language_name)).getText().toString();
    }

    @Test
    public void searchFiltersTheListAfterThePause() {
        SelectLanguageActivity activity = openLanguages(true);
        RecyclerView list = activity.findViewById(R.id.rv_language);
        android.widget.EditText search = activity.findViewById(R.id.edt_search);
        int all = list.getAdapter().getItemCount();
        // The first row is the default-language entry.
        assertEquals(activity.getString(R.string.default_language), nameAt(list, 0));

        search.setText("fran");
        // After 200 ms the list is still unfiltered; the filter applies between 200 and 250 ms of
        // looper time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(all, list.getAdapter().getItemCount());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1, list.getAdapter().getItemCount());
        // "fran" matches a single entry, shown by its native name.
        assertEquals("Français", nameAt(list, 0));

        search.setText("xyz");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // With no match the list is empty and the empty-state text appears.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());

        search.setText("");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(all, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void setupConfirmSavesTheLanguageAndOpensHome() {
        SelectLanguageActivity activity = openLanguages(true);
        // Setup mode hides the back button.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_back).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_language);
        // Row 3 is the entry that saves as "de".
        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("de", LanguageUtils.getLanguage(context));
        // In setup mode, confirming goes straight home and finishes this screen.
        assertEquals(MAIN_ACTIVITY, Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changingLanguageAsksThenRestartsHomeInTheSavedLanguage() {
        SelectLanguageActivity activity = openLanguages(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_back).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_language);
        // Row 2 is the entry that saves as "fr".
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        // In change mode, confirming only shows the dialog; nothing has started yet.
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());

        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the positive button posts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", LanguageUtils.getLanguage(context));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MAIN_ACTIVITY, started.getComponent().getClassName());
        // Home restarts as a new task and clears the old back stack, so every screen is rebuilt.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());

        // every screen opened from then on runs in the saved language
        IntroActivity next = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The new activity's resources carry the saved language.
        assertEquals("fr", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
