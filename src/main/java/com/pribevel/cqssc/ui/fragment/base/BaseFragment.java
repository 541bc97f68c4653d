/*
 * Abstract subclass that adds nothing to RecyclerBaseFragment.
 */
package com.pribevel.cqssc.ui.fragment.base;

public abstract class BaseFragment extends RecyclerBaseFragment {

}
