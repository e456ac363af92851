/*
 * Shows each row of a bookmarks cursor as a card with a title and a bookmark icon, and passes card
 * taps to a listener. onCreateViewHolder inflates bookmark_list_item, ViewHolderMain looks up its
 * views and registers itself as the card's click handler, and onBindViewHolder turns the current
 * cursor row into a DataPart to fill those views. Every holder reads the single listener stored by
 * setOnItemClickListener, which receives the tapped view and its adapter position.
 */
package com.prilanex.nictdsi.Adapters;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilanex.nictdsi.Models.DataPart;
import com.prilanex.nictdsi.R;
import com.prilanex.nictdsi.Utils.Utils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

public class BookmarksListAdapter extends CursorRecyclerAdapter<BookmarksListAdapter.ViewHolderMain> {


    /**
     * The fragment reference supplies the activity used to build each bookmark icon, so the
     * fragment must be attached to an activity whenever rows are bound.
     */
    public BookmarksListAdapter(Context context, Cursor cursor, Fragment FragmentRef) {
        super(cursor);

        c = context;
        this.FragmentRef = FragmentRef;


    }

    /**
     * Must be set through setOnItemClickListener before any card is tapped, because onClick calls
     * it without a null check.
     */
    Utils.OnItemClickListener clickListener;
    private Fragment FragmentRef;

    Context c;


    @Override
    public ViewHolderMain onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bookmark_list_item, parent, false);
        return new ViewHolderMain(v);

    }

    @Override
    public int getItemViewType(int position) {
        // All items share a single view type
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolderMain holder, Cursor cursor) {

        DataPart item = DataPart.fromCursor(cursor);

        // The title falls back from header to sub-header to content, so a row with a null header
        // and the sub-header "Intro" shows "Intro". Content goes through Html.fromHtml, which
        // turns its tags into styled text.
        if (item.getHeader() != null)
            holder.Header.setText(item.getHeader());
        else if (item.getSubHeader() != null)
            holder.Header.setText(item.getSubHeader());
        else
            holder.Header.setText(Html.fromHtml(item.getContent()));

        holder.BookMarkIcon.setImageDrawable(new IconDrawable(this.FragmentRef.getActivity(),
                MaterialIcons.md_bookmark)
                .colorRes(R.color.TextColor));



        }

    public void setOnItemClickListener(Utils.OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolderMain extends RecyclerView.ViewHolder implements View.OnClickListener{


        CardView CardView;
        ImageView BookMarkIcon;
        TextView Header;

        public ViewHolderMain(View itemView) {

            super(itemView);

            CardView = itemView.findViewById(R.id.card_view);
            BookMarkIcon = itemView.findViewById(R.id.IvBookmarkImage);

            Header = itemView.findViewById(R.id.TvHeader);

            CardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's current place in the list, so the listener
            // gets the right row even after items have moved since the last bind.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }


}
