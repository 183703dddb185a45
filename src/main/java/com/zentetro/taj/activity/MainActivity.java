/*
 * The main screen; the splash starts it when it goes on, and it adds nothing to BaseActivity.
 */
package com.zentetro.taj.activity;

import base.BaseActivity;

public class MainActivity extends BaseActivity {
}
