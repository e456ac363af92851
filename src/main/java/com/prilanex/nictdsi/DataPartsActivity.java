/*
 * Builds a pager over data parts chosen by a provider query, then opens it at the requested
 * position. The selection, its arguments and the position all come from the starting intent.
 * Callers should use newIntent, so that the extra keys match the ones onCreate reads.
 */
package com.prilanex.nictdsi;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.prilanex.nictdsi.Adapters.CursorPagerAdapter;
import com.prilanex.nictdsi.ContentProviders.DataProvider;
import com.prilanex.nictdsi.Fragments.DataPartFragment;

/**
 * Pages through the data parts that the starting screen selects, from the given position.
 */
public class DataPartsActivity extends FragmentActivity {

    /**
     * The position indexes the rows matched by the selection, in _id order. It only points at the
     * intended part if the caller's list uses the same selection and the same sort.
     */
    public static Intent newIntent(Context context, String selection, String[] selectionArgs,
                                   int position) {
        return new Intent(context, DataPartsActivity.class)
                .putExtra("Selection", selection)
                .putExtra("SelectionArgs", selectionArgs)
                .putExtra("Position", position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dataparts);

        // Sorted as the lists that start it, so that positions match
        Cursor cursor = getContentResolver().query(DataProvider.CONTENT_URI_DATAPART, null,
                getIntent().getStringExtra("Selection"),
                getIntent().getStringArrayExtra("SelectionArgs"), "_id");

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new CursorPagerAdapter<>(getSupportFragmentManager(),
                DataPartFragment.class, cursor));
        // Without a Position extra this opens the first page, 0.
        pager.setCurrentItem(getIntent().getIntExtra("Position", 0));
    }

}
