// Stand-in for the base activity of the app's screens: an AppCompatActivity.
package ui;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
