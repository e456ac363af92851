/*
 * Drives MainActivity through Robolectric and reads the screen back by view id. find idles the
 * main looper before walking the view tree. texts turns the matching views into strings, or null
 * for hidden ones. open clicks a card and then builds the DataPartsActivity from the intent the
 * click recorded, because startActivity only records the intent here. The tests cover category
 * navigation and icons, the fields a part page shows, bookmark toggling, and the bookmarks list.
 * main is a field initializer, so each test gets its own activity, already resumed by setup.
 */
package com.prilanex.nictdsi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.prilanex.nictdsi.ContentProviders.DataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

    /** Runs what is posted, which lays the screen out, and finds the views with this id. */
    private static List<View> find(View root, int id) {
        // Idling first lets RecyclerView finish laying out its rows, so they exist as children
        // before the search. Every recursive call idles again.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> found = new ArrayList<>();
        // The walk is depth-first and pre-order, so the result follows view order. Card positions
        // therefore match list positions.
        if (root.getId() == id)
            found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(find(((ViewGroup) root).getChildAt(i), id));
        return found;
    }

    /** Their texts, null for a hidden one. */
    private static List<Object> texts(View root, int id) {
        List<Object> texts = new ArrayList<>();
        for (View view : find(root, id))
            texts.add(view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null);
        return texts;
    }

    private List<Object> texts(int id) {
        return texts(main.get().getWindow().getDecorView(), id);
    }

    private void click(int position) {
        // Indexes the cards in view order. This matches the adapter position only while every row
        // is laid out.
        find(main.get().getWindow().getDecorView(), R.id.card_view).get(position).performClick();
    }

    private Object icon(int position) throws Exception {
        // The drawable's icon sits in a private field, so it is read by reflection. The image must
        // hold an IconDrawable.
        Field icon = IconDrawable.class.getDeclaredField("icon");
        icon.setAccessible(true);
        return icon.get(((ImageView) find(main.get().getWindow().getDecorView(), R.id.IvCategoryImage)
                .get(position)).getDrawable());
    }

    /** Clicks the card at this position and returns the page shown by the pager that it starts. */
    private View open(int position) {
        click(position);
        // The recorded intent carries the selection, arguments and position extras, so the built
        // activity runs the same query the app would.
        Activity activity = Robolectric.buildActivity(DataPartsActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Called only for its idle, which lets the pager create its pages before the adapter is
        // asked for the current one.
        find(pager, R.id.TvHeader);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private List<Object> bookmarks() {
        // The options menu has only one item, Bookmarks, which replaces the screen. The TvHeader
        // views read afterwards are therefore those of the bookmark rows.
        shadowOf(main.get()).clickMenuItem(0);
        return texts(R.id.TvHeader);
    }

    @Test
    public void categoriesShowTheIconRuleAndOpenTheirSubcategories() throws Exception {
        assertEquals(asList("Computers", "Networks"), texts(R.id.TvCategoryName));
        // Networks is at position 1. The subcategory row checked next shows a different icon.
        assertEquals(FontAwesomeIcons.fa_tasks, icon(1));

        click(1);
        assertEquals(asList("Internet"), texts(R.id.TvCategoryName));
        assertEquals(FontAwesomeIcons.fa_list_ul, icon(0));

        // MainActivity pops the framework back stack, returning to the top-level list.
        main.get().onBackPressed();
        assertEquals(asList("Computers", "Networks"), texts(R.id.TvCategoryName));
    }

    @Test
    public void subcategoryOpensItsEntriesShowingOnlyThePresentFields() {
        // Computers leads to Hardware. open(0) then shows entry 1, whose parts are 1 and 2.
        click(0);
        View page = open(0);
        assertEquals(asList("The processor", "Its speed"), texts(page, R.id.TvHeader));
        // Part 2 has no SubHeader, so its view is hidden and reads as null.
        assertEquals(asList("What runs programs", null), texts(page, R.id.TvSubHeader));
        assertEquals(asList("The CPU carries out instructions.", "Measured in gigahertz."), texts(page, R.id.TvContent));
        // Part 1 names an image and part 2 names none.
        assertEquals(View.VISIBLE, find(page, R.id.IvImage).get(0).getVisibility());
        assertEquals(View.GONE, find(page, R.id.IvImage).get(1).getVisibility());

        // A row bound again to a part without subheader or image keeps neither
        RecyclerView list = page.findViewById(R.id.RvDataparts);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The positional bind moves the adapter's cursor to row 1, which is part 2. The row that
        // displayed part 1 is then reused.
        list.getAdapter().onBindViewHolder(row, 1);
        assertEquals(asList((Object) null), texts(row.itemView, R.id.TvSubHeader));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.IvImage).getVisibility());

        // An image file that names no drawable stays hidden
        main.get().onBackPressed();
        // Back goes from Hardware to the top level. Networks then leads to Internet, whose only
        // entry is part 4, whose ImageFile names no drawable.
        click(1);
        assertEquals(View.GONE, find(open(0), R.id.IvImage).get(0).getVisibility());
    }

    @Test
    public void toggleBookmarksTheSelectedPartAndClearsItAgain() {
        click(0);
        // The first click sets part 1's flag to 1 and the second sets it back to 0. Each
        // bookmarks() call replaces the screen with a fresh fragment that queries on resume.
        View toggle = open(0).findViewById(R.id.TbBookmark);
        toggle.performClick();
        assertEquals(asList("The processor"), bookmarks());
        toggle.performClick();
        assertEquals(asList(), bookmarks());
    }

    @Test
    public void bookmarksListTheBookmarkedPartsAndOpenThem() {
        ContentValues bookmarked = new ContentValues();
        bookmarked.put("Bookmarked", 1);
        // Uses the single-part URI with no selection, the only form of update the provider
        // applies.
        for (String id : new String[]{"1", "3", "4"})
            main.get().getContentResolver().update(DataProvider.CONTENT_URI_DATAPART.buildUpon()
                    .appendPath(id).build(), bookmarked, null, null);

        // Titled by the header, else the subheader, else the content
        assertEquals(asList("The processor", "Storage", "The internet links networks of computers."), bookmarks());

        // Card 1 is part 3, the second bookmarked row by _id, so the pager opens on part 3. Its
        // entry holds only that part, so the page shows one subheader.
        View page = open(1);
        assertEquals(asList("Storage"), texts(page, R.id.TvSubHeader));
        CompoundButton toggle = page.findViewById(R.id.TbBookmark);
        // Checked, because the parcelled part carries Bookmarked 1.
        assertEquals(true, toggle.isChecked());
        toggle.performClick();
        // Pausing and resuming reruns BookmarksFragment.onResume. Its new query leaves out part 3,
        // which was just cleared.
        main.pause().resume();
        assertEquals(asList("The processor", "The internet links networks of computers."), texts(R.id.TvHeader));
    }
}
