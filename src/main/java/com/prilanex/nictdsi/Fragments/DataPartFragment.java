/*
 * Shows one pager page. It reads the selected part from the "Selected_Datapart" argument and lists
 * every part sharing its DataID, ordered by _id. A toggle, set from the part's stored flag, writes
 * Bookmarked 1 or 0 to that part's own URI. The item field connects the two steps: onCreateView
 * sets it and onCheckedChanged reads its ID.
 */
package com.prilanex.nictdsi.Fragments;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.prilanex.nictdsi.Adapters.DatapartListAdapter;
import com.prilanex.nictdsi.ContentProviders.DataProvider;
import com.prilanex.nictdsi.Models.DataPart;
import com.prilanex.nictdsi.R;

/**
 * One page of the pager: lists all parts of the selected part's entry, with a toggle that
 * bookmarks the selected part.
 */
public class DataPartFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onCreateView, before the toggle can fire.
     */
    private DataPart item;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_datapart, container, false);
        item = getArguments().getParcelable("Selected_Datapart");

        // Example: selected part 1 has DataID 1, so the list shows parts 1 and 2.
        Cursor cursor = getActivity().getContentResolver().query(DataProvider.CONTENT_URI_DATAPART,
                null, "DataID = ?", new String[]{String.valueOf(item.getDataID())}, "_id");
        RecyclerView list = v.findViewById(R.id.RvDataparts);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new DatapartListAdapter(getActivity(), cursor));

        ToggleButton bookmark = v.findViewById(R.id.TbBookmark);
        // The state is set before the listener is registered. Otherwise the initial setChecked
        // would fire a needless update.
        bookmark.setChecked(item.isBookmarked());
        bookmark.setOnCheckedChangeListener(this);
        return v;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ContentValues values = new ContentValues();
        values.put("Bookmarked", isChecked ? 1 : 0);
        // The URI is the data-part URI plus the part's _id, with no selection. The provider
        // applies a single-part update only in that form.
        getActivity().getContentResolver().update(Uri.withAppendedPath(
                DataProvider.CONTENT_URI_DATAPART, String.valueOf(item.getID())), values, null, null);
    }

}
