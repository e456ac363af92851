/*
 * Pages through a cursor of data parts and gives each page a new fragment of the chosen class,
 * with that page's row attached as a DataPart argument. getItem creates the fragment by reflection
 * and reads the row at the page's position, getCount follows the cursor's row count, and
 * swapCursor replaces the cursor and tells the pager to refresh.
 */
package com.prilanex.nictdsi.Adapters;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prilanex.nictdsi.Models.DataPart;

public class CursorPagerAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

    private final Class<F> fragmentClass;

    private Cursor cursor;

    public CursorPagerAdapter(FragmentManager fm, Class<F> fragmentClass, Cursor cursor) {
        super(fm);
        this.fragmentClass = fragmentClass;
        this.cursor = cursor;
    }

    @Override
    public F getItem(int position) {
        F frag;
        // With no cursor this returns null, and getCount reports 0 pages in that state.
        if (cursor == null) {
            frag = null;
        } else {
            try {
                // newInstance needs the fragment class to have an accessible no-argument
                // constructor, and any failure is rethrown as an unchecked exception.
                frag = fragmentClass.newInstance();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }

            DataPart item = DataPart.fromCursor(cursor, position);
            Bundle args = new Bundle();
            // The fragment must read its DataPart under the key Selected_Datapart.
            args.putParcelable("Selected_Datapart", item);
            frag.setArguments(args);
        }

        return frag;
    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    public void swapCursor(Cursor c)
    {
        // Passing the same cursor again does nothing, which avoids a needless refresh of every
        // page.
        if(cursor == c)
            return;

        cursor = c;
        notifyDataSetChanged();
    }

    public Cursor getCursor(){
        return cursor;
    }

}
