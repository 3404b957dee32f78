/*
 * Handles a tap on one ball menu row: it marks that position as selected in the adapter, redraws
 * every row, then hands the menu at that position to the adapter's listener.
 */
package com.valtavo.msdk.adapter;

import android.view.View;

class BallMenuClickListener implements View.OnClickListener {
    final BallMenuAdapter adapter;
    final int position;

    BallMenuClickListener(BallMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        adapter.listener.onMenuSelected(adapter.menus.get(position));
    }
}
