package com.ralmevan.www.xfddy.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the chart fragments (AnalysisFragment): a plain support Fragment; each chart fragment
 * inflates its own layout and builds its own chart data.
 */
public abstract class SimpleFragment extends Fragment {
}
