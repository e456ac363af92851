/*
 * Lists the categories whose ParentCategoryID equals the fragment's argument. An argument of 0
 * gives the top level. A click on a top-level row pushes a new instance for that category through
 * MainActivity.show. A click on a subcategory starts the pager on the first part of each of that
 * subcategory's entries. The cursor field links the two steps: onCreateView fills it and
 * onItemClick reads the clicked row from it.
 */
package com.prilanex.nictdsi.Fragments;

import android.app.Fragment;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilanex.nictdsi.Adapters.CategoriesListAdapter;
import com.prilanex.nictdsi.ContentProviders.DataProvider;
import com.prilanex.nictdsi.DataPartsActivity;
import com.prilanex.nictdsi.MainActivity;
import com.prilanex.nictdsi.Models.Category;
import com.prilanex.nictdsi.Utils.Utils;

/**
 * Lists the top-level categories (parent 0) or a category's subcategories, and opens the clicked
 * one's subcategories or entries.
 */
public class CategoriesFragment extends Fragment implements Utils.OnItemClickListener {

    // The first part of each entry of a subcategory, one page per entry
    private static final String ENTRIES_SELECTION = "_id IN (SELECT MIN(_id) FROM dataparts"
            + " WHERE DataID IN (SELECT _id FROM data WHERE CategoryID = ?) GROUP BY DataID)";

    /**
     * Set in onCreateView and kept open, so that clicks can read their row. Clicks therefore rely
     * on onCreateView having run first.
     */
    private Cursor cursor;

    /**
     * Pass 0 for the top-level list, or else the _id of the category whose subcategories should be
     * listed.
     */
    public static CategoriesFragment newInstance(long parentCategoryID) {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        args.putLong("ParentCategoryID", parentCategoryID);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isTopLevel() {
        // Needs arguments set as newInstance does. A missing key reads as 0 and is treated as top
        // level.
        return getArguments().getLong("ParentCategoryID") == 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both URIs receive the same ParentCategoryID filter. Only that selection limits the rows,
        // since the category URI alone returns all four shipped rows.
        Uri uri = isTopLevel() ? DataProvider.CONTENT_URI_CATEGORY : DataProvider.CONTENT_URI_SUBCATEGORY;
        cursor = getActivity().getContentResolver().query(uri, null, "ParentCategoryID = ?",
                new String[]{String.valueOf(getArguments().getLong("ParentCategoryID"))}, "_id");

        CategoriesListAdapter adapter = new CategoriesListAdapter(getActivity(), cursor, this);
        adapter.setOnItemClickListener(this);

        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Category.fromCursor reads the cursor's current row, so the cursor must first move to the
        // clicked position.
        cursor.moveToPosition(position);
        Category item = Category.fromCursor(cursor);

        // Example: clicking Networks (_id 2) shows a fragment that lists Internet. Clicking
        // Hardware (_id 3) matches entries 1 and 2, whose first parts are 1 and 3, so the pager
        // gets two pages and opens on part 1.
        if (isTopLevel())
            ((MainActivity) getActivity()).show(newInstance(item.getID()));
        else
            startActivity(DataPartsActivity.newIntent(getActivity(), ENTRIES_SELECTION,
                    new String[]{String.valueOf(item.getID())}, 0));
    }

}
