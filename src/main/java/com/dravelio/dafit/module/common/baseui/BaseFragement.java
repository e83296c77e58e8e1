/*
 * Base of the ButterKnife fragments: subclasses inflate and bind their own views.
 */
package com.dravelio.dafit.module.common.baseui;

import androidx.fragment.app.Fragment;

public abstract class BaseFragement extends Fragment {
}
