/*
 * Shows a dialog that reports a failed watch face upload, with a confirm label, a failure icon and
 * a message; the OK button only dismisses it.
 */
package com.caltenex.band.my.device.watchfacenew.photo.view;

import android.content.Context;
import android.view.View;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.databinding.DialogUploadFailConfirmBinding;
import com.dravelio.dafit.module.common.baseui.BaseVBDialog;

public class UploadFailDialog extends BaseVBDialog<DialogUploadFailConfirmBinding> {

    public UploadFailDialog(Context context) {
        super(context);
    }

    /**
     * Registered as the OK listener in initViews; the view argument is unused and exists only to
     * match the click listener signature.
     */
    private void onOkClick(View view) {
        dismiss();
    }

    @Override
    protected void initViews() {
        binding.tvOk.setText(R.string.confirm);
        binding.ivIcon.setImageResource(R.drawable.ic_transfer_fail);
        binding.tvOk.setOnClickListener(this::onOkClick);
        binding.tvContent.setText(R.string.device_watch_face_update_fail_alrt_title);
    }
}
