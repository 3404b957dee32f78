package com.valtavo.msdk.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtavo.msdk.util.XiPuUtil;

/**
 * A tap on the image announcement opens its url. The dialog stays open; closing is the close
 * button's job.
 */
class AnnouncementImageClickListener implements View.OnClickListener {
    final AnnouncementDialog dialog;

    AnnouncementImageClickListener(AnnouncementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(dialog.model.getUrl()));
        XiPuUtil.mActivity.startActivity(intent);
    }
}
