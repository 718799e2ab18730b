// Stand-in for AndroidX's AppCompatActivity as the shrinker folded it: the activity base of
// MainActivity.
package compat;

import androidx.activity.j_2;

public class CompatActivity extends j_2 {
}
