/*
 * Stand-in for the Zendesk support SDK's help center screen (zendesk.support.guide.
 * HelpCenterActivity), which is not served. Its articles live on the support desk, which this
 * build can't reach, so show(Context) opens no screen (none needs a manifest entry): it only logs
 * that the help center was asked for.
 */
package zendesk.support.guide;

import android.content.Context;
import android.util.Log;

public class HelpCenterActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public void show(Context context) {
            Log.i("HelpCenterActivity", "help center requested");
        }
    }
}
