package watchface;

import android.view.View;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.databinding.LayoutHisiliconWatchFaceLayoutLabelBinding;
import com.caltenex.band.my.databinding.LayoutHisiliconWatchFaceLayoutPickerBinding;
import com.caltenex.ble.conn.type.CRPWatchFaceType;

/**
 * Previews the face's time labels over the photo: the picker puts them at the top or the bottom
 * of the preview, which is previewHeight high, and they can also be dragged. release() ends the
 * preview.
 */
public class PickerPreviewController {

    private final int previewHeight;

    private final LayoutHisiliconWatchFaceLayoutLabelBinding label;

    private final LayoutHisiliconWatchFaceLayoutPickerBinding picker;

    public PickerPreviewController(int previewHeight, CRPWatchFaceType type,
                                   LayoutHisiliconWatchFaceLayoutLabelBinding label,
                                   LayoutHisiliconWatchFaceLayoutPickerBinding picker) {
        this.previewHeight = previewHeight;
        this.label = label;
        this.picker = picker;
        picker.rgLabelPosition.setOnCheckedChangeListener((group, checkedId) -> placeLabels());
        placeLabels();
    }

    private void placeLabels() {
        boolean bottom = picker.rgLabelPosition.getCheckedRadioButtonId() == R.id.rb_label_bottom;
        label.dragLayout.setTranslationY(bottom ? previewHeight - label.dragLayout.getHeight() : 0);
    }

    public void setEnabled(boolean enabled) {
        picker.rbLabelTop.setEnabled(enabled);
        picker.rbLabelBottom.setEnabled(enabled);
    }

    public void setLayoutPickerEnabled(boolean enabled) {
        picker.getRoot().setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void release() {
        label.getRoot().setVisibility(View.GONE);
    }
}
