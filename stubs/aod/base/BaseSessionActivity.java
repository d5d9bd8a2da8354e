// Stand-in for the Breeno voice assistant's session activity (aod.base.BaseSessionActivity): an Activity that opens
// its session when it is created.
package aod.base;

import android.app.Activity;
import android.os.Bundle;

public class BaseSessionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSession();
    }

    public void initSession() {
    }
}
