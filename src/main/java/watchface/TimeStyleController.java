package watchface;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.databinding.LayoutHisiliconWatchFaceTimeStyleBinding;
import com.caltenex.ble.conn.type.CRPWatchFaceType;

/**
 * The time style of a face: the default one, or the digital one. Starts at the saved style and
 * tells the listener, at once and on each change, whether the default is chosen.
 */
public class TimeStyleController {

    public static final int DEFAULT_STYLE = 0;

    public static final int DIGITAL_STYLE = 1;

    private final LayoutHisiliconWatchFaceTimeStyleBinding binding;

    private final int savedStyle;

    public interface OnTimeStyleChangedListener {
        void onTimeStyleChanged(boolean defaultStyle);
    }

    public TimeStyleController(LayoutHisiliconWatchFaceTimeStyleBinding binding, CRPWatchFaceType type,
                               final OnTimeStyleChangedListener listener) {
        this.binding = binding;
        savedStyle = WatchFaceConfig.getWatchFaceStyle(type);
        if (savedStyle >= 0) {
            binding.rgTimeStyle.check(savedStyle == DIGITAL_STYLE ? R.id.rb_time_style_digital : R.id.rb_time_style_default);
        }
        binding.rgTimeStyle.setOnCheckedChangeListener((group, checkedId) -> listener.onTimeStyleChanged(isDefaultStyle()));
        listener.onTimeStyleChanged(isDefaultStyle());
    }

    /** The chosen style, or null while none is chosen. */
    public Integer getTimeStyle() {
        int checked = binding.rgTimeStyle.getCheckedRadioButtonId();
        if (checked == R.id.rb_time_style_digital) return DIGITAL_STYLE;
        return checked == R.id.rb_time_style_default ? DEFAULT_STYLE : null;
    }

    public boolean isDefaultStyle() {
        Integer style = getTimeStyle();
        return style == null || style == DEFAULT_STYLE;
    }

    public boolean isChanged() {
        Integer style = getTimeStyle();
        return style != null && style != savedStyle;
    }

    public void setEnabled(boolean enabled) {
        binding.rbTimeStyleDefault.setEnabled(enabled);
        binding.rbTimeStyleDigital.setEnabled(enabled);
    }
}
