package custom;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.databinding.LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding;

import watchface.WatchFaceConfig;

/**
 * How the band shows the photos of the face: in turn, only the selected one, or at random. Starts
 * at the saved mode.
 */
public class DisplayModeController {

    public static final int SEQUENTIAL = 0;

    public static final int SINGLETON = 1;

    public static final int STOCHASTIC = 2;

    private final LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding binding;

    public DisplayModeController(LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding binding) {
        this.binding = binding;
        int mode = WatchFaceConfig.getDisplayMode();
        binding.rgDisplayMode.check(mode == SINGLETON ? R.id.rb_display_mode_singleton
                : mode == STOCHASTIC ? R.id.rb_display_mode_stochastic : R.id.rb_display_mode_sequential);
    }

    public int getDisplayMode() {
        int checked = binding.rgDisplayMode.getCheckedRadioButtonId();
        return checked == R.id.rb_display_mode_singleton ? SINGLETON
                : checked == R.id.rb_display_mode_stochastic ? STOCHASTIC : SEQUENTIAL;
    }

    /** Only the selected photo shows, so the band needs it as the preview. */
    public boolean isPhotoMode() {
        return getDisplayMode() == SINGLETON;
    }

    public void setEnabled(boolean enabled) {
        binding.rbDisplayModeSequential.setEnabled(enabled);
        binding.rbDisplayModeSingleton.setEnabled(enabled);
        binding.rbDisplayModeStochastic.setEnabled(enabled);
    }
}
