package calsalio.quadbikespro;

import android.app.Activity;

public class GameActivity extends Activity {
}
