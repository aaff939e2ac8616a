package com.mivofen.ximalaya.activity;

import android.app.Activity;

/**
 * Base of every screen. A framework Activity, so the screens host android.app fragments through
 * getFragmentManager().
 */
public class BaseActivity extends Activity {
}
