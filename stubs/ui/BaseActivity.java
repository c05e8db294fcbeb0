package ui;

import androidx.appcompat.app.AppCompatActivity;

// Stand-in for the base activity of the app's screens: an AppCompatActivity.
public class BaseActivity extends AppCompatActivity {
}
