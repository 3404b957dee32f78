/*
 * Handles a tap on one config row by passing that row's string to the adapter's callback; the
 * string is read from the adapter's current items at click time.
 */
package com.valtavo.msdk.adapter;

import android.view.View;

class ConfigItemClickListener implements View.OnClickListener {
    final ConfigListAdapter adapter;
    final int position;

    ConfigItemClickListener(ConfigListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onStringResult(adapter.items[position]);
    }
}
