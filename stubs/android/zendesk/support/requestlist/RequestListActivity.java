/*
 * Stand-in for the Zendesk support SDK's ticket list screen (zendesk.support.requestlist.
 * RequestListActivity), which is not served. show(Context) opens no screen (none needs a manifest
 * entry): it logs the tickets that RequestActivity recorded in Zendesk.INSTANCE.
 */
package zendesk.support.requestlist;

import android.content.Context;
import android.util.Log;

import zendesk.core.Zendesk;

public class RequestListActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public void show(Context context) {
            Log.i("RequestListActivity", "requests: " + Zendesk.INSTANCE.getRequests());
        }
    }
}
