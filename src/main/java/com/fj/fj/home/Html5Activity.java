/*
 * Activity that adds nothing of its own to what BaseActivity does.
 */
package com.fj.fj.home;

import com.fj.fj.base.BaseActivity;

public class Html5Activity extends BaseActivity {

}
