package com.prilanex.nictdsi;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.prilanex.nictdsi.Fragments.BookmarksFragment;
import com.prilanex.nictdsi.Fragments.CategoriesFragment;

/**
 * The app's start: shows the top-level categories, and the bookmarks from the options menu.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Before any list binds, as the list adapters build icon drawables
        Iconify.with(new FontAwesomeModule()).with(new MaterialModule());

        // Only on a fresh start; after recreation the fragment manager restores the shown list and
        // its back stack.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, CategoriesFragment.newInstance(0)).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.bookmarks).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Bookmarks is the only item
        show(new BookmarksFragment());
        return true;
    }

    /**
     * The activity finishes on back only once no fragment transaction is left to pop.
     */
    @Override
    public void onBackPressed() {
        // Pops the framework fragments here, as Robolectric's Activity.onBackPressed does not
        if (!getFragmentManager().popBackStackImmediate())
            super.onBackPressed();
    }

    // Back returns to the screen it replaces
    public void show(Fragment fragment) {
        // Fills android.R.id.content, where onCreate puts the first list. That list is never on
        // the back stack, so back from it leaves the activity.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .addToBackStack(null).commit();
    }

}
