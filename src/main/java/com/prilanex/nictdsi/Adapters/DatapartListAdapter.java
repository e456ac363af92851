/*
 * Shows each row of a data-parts cursor as a list item with an optional drawable image, a header,
 * a sub-header and HTML content. onCreateViewHolder inflates datapart_list_item, ViewHolderMain
 * looks up the four views once, and onBindViewHolder turns the current row into a DataPart and
 * shows or hides each view depending on whether its value is present. The stored context c
 * resolves image names to drawable resources in this app's package. The rows have no click
 * handling.
 */
package com.prilanex.nictdsi.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilanex.nictdsi.Models.DataPart;
import com.prilanex.nictdsi.R;

public class DatapartListAdapter extends CursorRecyclerAdapter<DatapartListAdapter.ViewHolderMain> {


    public DatapartListAdapter(Context context, Cursor cursor) {
        super(cursor);

        c = context;

    }

    /**
     * Used while binding to look up image names and load drawables.
     */
    Context c;


    @Override
    public ViewHolderMain onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.datapart_list_item, parent, false);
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

        // The image file name is looked up as a drawable resource in this package. A name with no
        // match returns 0, and the image is then hidden.
        holder.DatapartImage.setVisibility(View.GONE);
        // The image is hidden before this check and shown only after a successful lookup, so a
        // null name and a name with no drawable both leave it hidden. For example, a row whose
        // name matches a drawable shows that image, and the next row bound into the same holder
        // with a null name shows none.
        if (item.getImageFile() != null){

            // getIdentifier matches the bare resource name of type drawable, so a name that
            // includes a file extension finds nothing.
            final int resourceId = c.getResources().getIdentifier(item.getImageFile(), "drawable",
                    c.getPackageName());
            if(resourceId != 0){
                holder.DatapartImage.setImageDrawable(ContextCompat.getDrawable(c, resourceId));
                holder.DatapartImage.setVisibility(View.VISIBLE);

            }


        }


        // Each field is hidden when its value is null, so a recycled holder keeps nothing from an
        // earlier row.
        if (item.getHeader() != null) { holder.Header.setText(item.getHeader());
            holder.Header.setVisibility(View.VISIBLE);
        } else holder.Header.setVisibility(View.GONE);

        if (item.getSubHeader() != null){ holder.SubHeader.setText(item.getSubHeader());
            holder.SubHeader.setVisibility(View.VISIBLE);} else holder.SubHeader.setVisibility(View.GONE);

        // Content goes through Html.fromHtml, so its tags appear as styled text instead of raw
        // markup.
        if (item.getContent() != null){ holder.Content.setText(Html.fromHtml(item.getContent()));
            holder.Content.setVisibility(View.VISIBLE);} else holder.Content.setVisibility(View.GONE);

        }


    public class ViewHolderMain extends RecyclerView.ViewHolder {


        ImageView DatapartImage;
        TextView Header, SubHeader, Content;

        public ViewHolderMain(View itemView) {

            super(itemView);

            // Each view is found once per holder and reused on every later bind.
            DatapartImage = itemView.findViewById(R.id.IvImage);

            Header = itemView.findViewById(R.id.TvHeader);
            SubHeader = itemView.findViewById(R.id.TvSubHeader);
            Content = itemView.findViewById(R.id.TvContent);

        }


    }


}
