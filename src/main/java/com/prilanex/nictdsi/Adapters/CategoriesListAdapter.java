/*
 * Shows each row of a categories cursor as a card with the category name and an icon chosen from
 * the row's parent ID, and passes card taps to a listener. onCreateViewHolder inflates
 * category_list_item, ViewHolderMain finds the icon and name views and registers itself on the
 * card, and onBindViewHolder reads the current row through Category.fromCursor. Every tap goes to
 * the single listener stored by setOnItemClickListener, along with the tapped view and its adapter
 * position.
 */
package com.prilanex.nictdsi.Adapters;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilanex.nictdsi.Models.Category;
import com.prilanex.nictdsi.R;
import com.prilanex.nictdsi.Utils.Utils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

public class CategoriesListAdapter extends CursorRecyclerAdapter<CategoriesListAdapter.ViewHolderMain> {


    /**
     * The fragment's activity builds the icon drawables, so binding needs the fragment to be
     * attached.
     */
    public CategoriesListAdapter(Context context, Cursor cursor, Fragment FragmentRef) {
        super(cursor);

        c = context;
        this.FragmentRef = FragmentRef;


    }

    /**
     * Must be set before any card is tapped, because onClick calls it without a null check.
     */
    Utils.OnItemClickListener clickListener;
    private Fragment FragmentRef;

    Context c;


    @Override
    public ViewHolderMain onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_item, parent, false);
        return new ViewHolderMain(v);

    }

    @Override
    public int getItemViewType(int position) {
        // All items share a single view type
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolderMain holder, Cursor cursor) {

        Category item = Category.fromCursor(cursor);

        holder.CategoryName.setText(item.getCategoryName());

        // A parent ID above 1 selects the list icon and any other value selects the tasks icon.
        // For example, parent 5 gives fa_list_ul, while 0 or 1 gives fa_tasks.
        if (item.getParentCategoryID() > 1L) {
            holder.CategoryIcon.setImageDrawable(new IconDrawable(this.FragmentRef.getActivity(),
                    FontAwesomeIcons.fa_list_ul)
                    .colorRes(R.color.TextColor));
        } else {
            holder.CategoryIcon.setImageDrawable(new IconDrawable(this.FragmentRef.getActivity(),
                    FontAwesomeIcons.fa_tasks)
                    .colorRes(R.color.TextColor));
        }

    }

    public void setOnItemClickListener(Utils.OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolderMain extends RecyclerView.ViewHolder implements View.OnClickListener{


        CardView CardView;
        ImageView CategoryIcon;
        TextView CategoryName, Arrow;

        public ViewHolderMain(View itemView) {

            super(itemView);

            CardView = itemView.findViewById(R.id.card_view);
            CategoryIcon = itemView.findViewById(R.id.IvCategoryImage);
            CategoryName = itemView.findViewById(R.id.TvCategoryName);

            // Only the card registers for clicks, so a tap anywhere on the card reaches onClick.
            CardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Passes the holder's current adapter position, which stays correct after items move.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }


}
