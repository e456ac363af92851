/*
 * Lists the parts whose Bookmarked flag is 1 and queries them again on every resume. A click
 * starts the pager with the same selection and the clicked position. Because both queries use the
 * same selection and the same _id order, list positions and pager pages line up.
 */
package com.prilanex.nictdsi.Fragments;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilanex.nictdsi.Adapters.BookmarksListAdapter;
import com.prilanex.nictdsi.ContentProviders.DataProvider;
import com.prilanex.nictdsi.DataPartsActivity;
import com.prilanex.nictdsi.Utils.Utils;

/**
 * Lists the bookmarked data parts. A click pages through the same rows from the clicked one.
 */
public class BookmarksFragment extends Fragment implements Utils.OnItemClickListener {

    /**
     * The same selection is passed on to DataPartsActivity, so the pager and this list see
     * identical rows.
     */
    private static final String SELECTION = "Bookmarked = ?";
    private static final String[] SELECTION_ARGS = {"1"};

    private RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the view is created here. onResume needs it, because that is where each fresh
        // cursor is attached.
        list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Queried on every resume, so a bookmark cleared in the pager is gone on return
        Cursor cursor = getActivity().getContentResolver().query(DataProvider.CONTENT_URI_DATAPART,
                null, SELECTION, SELECTION_ARGS, "_id");

        BookmarksListAdapter adapter = new BookmarksListAdapter(getActivity(), cursor, this);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Example: with parts 1, 3 and 4 bookmarked, clicking position 1 opens the pager on part
        // 3, the second row of both _id-ordered queries.
        startActivity(DataPartsActivity.newIntent(getActivity(), SELECTION, SELECTION_ARGS, position));
    }

}
