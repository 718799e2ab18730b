// Stand-in for AndroidX's AppCompatActivity as the shrinker folded it: the activity base of
// MainActivity.
package compat;

import androidx.activity.ComponentActivity;

public class CompatActivity extends ComponentActivity {
}
