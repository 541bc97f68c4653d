package com.pribevel.cqssc.ui.activity.base;

/**
 * 基础Activity
 * 
 */
public abstract class BaseActivity extends FragmentBaseActivity {

}
