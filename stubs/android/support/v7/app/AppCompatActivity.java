// Stand-in for the support library's AppCompatActivity, served only as an AAR whose resources the app would have to build: an Activity and nothing more.
package android.support.v7.app;

import android.app.Activity;

/**
 * Plain Activity here; the library class adds an action bar and theming.
 */
public class AppCompatActivity extends Activity {
}
