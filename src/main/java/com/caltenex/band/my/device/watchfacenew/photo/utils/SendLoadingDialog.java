/*
 * Shows a full-width progress dialog during a transfer run by the given initiator. Touching
 * outside does not close it, and its cancel button aborts the transfer before dismissing the
 * dialog.
 */
package com.caltenex.band.my.device.watchfacenew.photo.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.caltenex.band.my.databinding.DialogSendLoadingBinding;
import com.caltenex.ble.trans.music.CRPMusicTrainsInitiator;
import com.dravelio.dafit.module.common.baseui.BaseVBDialog;

public class SendLoadingDialog extends BaseVBDialog<DialogSendLoadingBinding>{

    /**
     * The transfer this dialog can stop; the constructor sets it once.
     */
    private CRPMusicTrainsInitiator transInitiator;

    protected SendLoadingDialog(CRPMusicTrainsInitiator transInitiator) {
        super(null);
        this.transInitiator = transInitiator;
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.tvCancel.setOnClickListener((view)->onCancelClicked(view));
    }

    private void onCancelClicked(View view){
        transInitiator.abort();
        dismiss();
    }
}
