package com.belvonia.base;

import androidx.fragment.app.Fragment;

/**
 * Common parent of the tab fragments.
 */
public class BaseFragment extends Fragment {
}
