package com.prilanex.nictdsi.Utils;

import android.view.View;

public class Utils {

    /**
     * Click callback of the list adapters, with the clicked row's adapter position.
     */
    public interface OnItemClickListener {
        /**
         * The receivers use position as the row of the list's cursor.
         */
        void onItemClick(View view, int position);
    }

}
